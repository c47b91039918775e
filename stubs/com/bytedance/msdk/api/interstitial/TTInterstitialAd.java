// Stand-in for the mediation ad SDK's TTInterstitialAd (loads from AdInventory, shows itself); not the real SDK.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import com.bytedance.msdk.api.AdInventory;
import com.bytedance.msdk.api.AdSlot;

/**
 * An interstitial for one ad id. loadAd takes the first AdInventory entry for the ad id and reports
 * onInterstitialLoad, or no fill through onInterstitialLoadFail; on the calling thread. The entry
 * says when the ad is ready: Boolean.FALSE never; an Integer n after n reads of isReady() answered
 * false; anything else at once. It stops being ready once shown or destroyed.
 *
 * <p>showAd reports onInterstitialShow then onAdOpened. A test then acts as the user with
 * {@link #userClick()} and {@link #userClose()}.
 */
public class TTInterstitialAd {

    private final Activity activity;
    private final String adId;
    private TTInterstitialAdListener listener;
    private boolean loaded;
    private boolean neverReady;
    private int notReadyReads;
    private boolean showing;
    private boolean used;
    private boolean destroyed;

    public TTInterstitialAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        if (destroyed) {
            return;
        }
        Object entry = AdInventory.take(adId);
        if (entry == null) {
            callback.onInterstitialLoadFail(AdInventory.noFill());
            return;
        }
        loaded = true;
        used = false;
        neverReady = Boolean.FALSE.equals(entry);
        notReadyReads = entry instanceof Integer ? Math.max(0, (Integer) entry) : 0;
        callback.onInterstitialLoad();
    }

    public boolean isReady() {
        if (!loaded || used || destroyed || neverReady) {
            return false;
        }
        if (notReadyReads > 0) {
            notReadyReads--;
            return false;
        }
        return true;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad if it is ready; otherwise does nothing. */
    public void showAd(Activity activity) {
        if (!isReady()) {
            return;
        }
        used = true;
        showing = true;
        if (listener != null) {
            listener.onInterstitialShow();
        }
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    /** Test-only: the user taps the showing ad, which opens its page outside the app. */
    public void userClick() {
        if (showing && !destroyed && listener != null) {
            listener.onInterstitialAdClick();
            listener.onAdLeftApplication();
        }
    }

    /** Test-only: the user closes the showing ad. */
    public void userClose() {
        if (showing && !destroyed) {
            showing = false;
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        }
    }

    public void destroy() {
        destroyed = true;
        showing = false;
        listener = null;
    }
}
