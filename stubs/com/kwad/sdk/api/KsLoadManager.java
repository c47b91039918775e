// Stand-in for the Kuaishou ad SDK's KsLoadManager (loads from AdInventory); not the real SDK.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/** Loads answer synchronously on the calling thread from {@link AdInventory}, keyed by String.valueOf(posId). */
public final class KsLoadManager {

    KsLoadManager() {
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        String adId = String.valueOf(scene.getPosId());
        KsNativeAd first = AdInventory.take(adId, KsNativeAd.class);
        if (first == null) {
            listener.onError(AdInventory.NO_FILL_CODE, AdInventory.NO_FILL_MESSAGE);
            return;
        }
        List<KsNativeAd> ads = new ArrayList<>();
        ads.add(first);
        while (ads.size() < scene.getAdNum() && AdInventory.peek(adId) instanceof KsNativeAd) {
            ads.add(AdInventory.take(adId, KsNativeAd.class));
        }
        listener.onNativeAdLoad(ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }
}
