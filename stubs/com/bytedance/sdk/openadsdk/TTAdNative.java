// Stand-in for the Toutiao ad SDK's TTAdNative (loads from AdInventory); not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads answer synchronously on the calling thread from {@link AdInventory}, keyed by the slot's code id. */
public final class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * This answers at once on the calling thread from queued test fills, while the real SDK
     * requests ads over the network and calls the listener back later.
     */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String adId = slot.getCodeId();
        TTFeedAd first = AdInventory.take(adId, TTFeedAd.class);
        if (first == null) {
            listener.onError(AdInventory.NO_FILL_CODE, AdInventory.NO_FILL_MESSAGE);
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        ads.add(first);
        while (ads.size() < slot.getAdCount() && AdInventory.peek(adId) instanceof TTFeedAd) {
            ads.add(AdInventory.take(adId, TTFeedAd.class));
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTNativeExpressAd ad = AdInventory.take(slot.getCodeId(), TTNativeExpressAd.class);
        if (ad == null) {
            listener.onError(AdInventory.NO_FILL_CODE, AdInventory.NO_FILL_MESSAGE);
            return;
        }
        ad.attach(context, slot.getExpressWidth(), slot.getExpressHeight());
        listener.onNativeExpressAdLoad(new ArrayList<>(Collections.singletonList(ad)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = AdInventory.take(slot.getCodeId(), TTRewardVideoAd.class);
        if (ad == null) {
            listener.onError(AdInventory.NO_FILL_CODE, AdInventory.NO_FILL_MESSAGE);
            return;
        }
        ad.attach(slot.getRewardName(), slot.getRewardAmount());
        listener.onRewardVideoAdLoad(ad);
        // Reported straight after the load in this stub; the real SDK reports caching only once
        // the video has been downloaded.
        listener.onRewardVideoCached();
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        String adId = slot.getCodeId();
        // A queued timeout marker stands in for the real SDK's wait, which reports onTimeout only
        // after its load time runs out.
        if (AdInventory.peek(adId) == AdInventory.SPLASH_TIMEOUT) {
            AdInventory.take(adId, Object.class);
            listener.onTimeout();
            return;
        }
        TTSplashAd ad = AdInventory.take(adId, TTSplashAd.class);
        if (ad == null) {
            listener.onError(AdInventory.NO_FILL_CODE, AdInventory.NO_FILL_MESSAGE);
            return;
        }
        listener.onSplashAdLoad(ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
