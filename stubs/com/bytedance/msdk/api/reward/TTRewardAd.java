// Stand-in for the mediation ad SDK's TTRewardAd (loads from AdInventory, shows itself); not the real SDK.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import com.bytedance.msdk.api.AdInventory;
import com.bytedance.msdk.api.AdSlot;

/**
 * A reward video for one ad id. loadRewardAd takes the first AdInventory entry for the ad id (any
 * value) and reports onRewardVideoAdLoad then onRewardVideoCached, or no fill through
 * onRewardVideoLoadFail; on the calling thread.
 *
 * <p>showRewardAd reports onRewardedAdShow (once per load). A test then acts as the user with
 * {@link #userClick()}, {@link #completeVideo()}, {@link #userSkip()}, {@link #videoError()} and
 * {@link #userClose()}; they do nothing unless the video is showing.
 */
public class TTRewardAd {

    private static final RewardItem REWARD = new RewardItem() {
    };

    private final Context context;
    private final String adId;
    private TTRewardedAdListener listener;
    private boolean loaded;
    private boolean showing;
    private boolean rewarded;
    private boolean destroyed;

    public TTRewardAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        if (destroyed) {
            return;
        }
        if (AdInventory.take(adId) == null) {
            callback.onRewardVideoLoadFail(AdInventory.noFill());
            return;
        }
        loaded = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    /** Shows the loaded video; does nothing before a load, after destroy or if already shown. */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        showing = true;
        rewarded = false;
        this.listener = listener;
        if (listener != null) {
            listener.onRewardedAdShow();
        }
    }

    /** Test-only: the user taps the video. */
    public void userClick() {
        if (active()) {
            listener.onRewardClick();
        }
    }

    /** Test-only: the video plays to its end: onVideoComplete, then onRewardVerify (once). */
    public void completeVideo() {
        if (active() && !rewarded) {
            rewarded = true;
            listener.onVideoComplete();
            listener.onRewardVerify(REWARD);
        }
    }

    /** Test-only: the user skips the video (no reward). */
    public void userSkip() {
        if (active()) {
            listener.onSkippedVideo();
        }
    }

    /** Test-only: playback fails. */
    public void videoError() {
        if (active()) {
            listener.onVideoError();
        }
    }

    /** Test-only: the user closes the video. */
    public void userClose() {
        if (active()) {
            showing = false;
            listener.onRewardedAdClosed();
        }
    }

    public void destroy() {
        destroyed = true;
        showing = false;
        listener = null;
    }

    private boolean active() {
        return showing && !destroyed && listener != null;
    }
}
