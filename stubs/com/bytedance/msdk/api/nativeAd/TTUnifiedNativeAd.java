// Stand-in for the mediation ad SDK's TTUnifiedNativeAd (loads native ads from AdInventory); not the real SDK.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.AdInventory;
import com.bytedance.msdk.api.AdSlot;
import java.util.ArrayList;
import java.util.List;

/** Loads native ads for one ad id; the callback is called on the calling thread before loadAd returns. */
public class TTUnifiedNativeAd {

    private final Context context;
    private final String adId;

    public TTUnifiedNativeAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    /** Takes the first TTNativeAd queued for this ad id, or reports no fill through onAdLoadedFial. */
    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        Object entry = AdInventory.take(adId);
        if (entry == null) {
            callback.onAdLoadedFial(AdInventory.noFill());
            return;
        }
        if (!(entry instanceof TTNativeAd)) {
            throw new IllegalStateException("AdInventory entry for " + adId + " is not a TTNativeAd: " + entry);
        }
        TTNativeAd ad = (TTNativeAd) entry;
        ad.loadedIn(context);
        List<TTNativeAd> ads = new ArrayList<>();
        ads.add(ad);
        callback.onAdLoaded(ads);
    }
}
