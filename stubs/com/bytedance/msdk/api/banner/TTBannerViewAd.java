// Stand-in for the mediation ad SDK's TTBannerViewAd (loads a banner from AdInventory); not the real SDK.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import com.bytedance.msdk.api.AdInventory;
import com.bytedance.msdk.api.AdSlot;

/**
 * A banner for one ad id. loadAd takes the first AdInventory entry for the ad id (any value) and
 * reports onAdLoaded, or reports no fill through onAdFailedToLoad; on the calling thread.
 */
public class TTBannerViewAd {

    private final Activity activity;
    private final String adId;
    private int refreshTime;
    private boolean allowShowCloseBtn;

    public TTBannerViewAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    /** Seconds between banner refreshes (stored only). */
    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowShowCloseBtn = allow;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        if (AdInventory.take(adId) == null) {
            callback.onAdFailedToLoad(AdInventory.noFill());
        } else {
            callback.onAdLoaded();
        }
    }
}
