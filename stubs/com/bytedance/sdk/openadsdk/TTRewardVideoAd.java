// Stand-in for the Toutiao ad SDK's TTRewardVideoAd; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Put in {@link AdInventory} as built by the test. showRewardVideoAd reports onAdShow (once per ad); while
 * it plays, the test acts as the user with {@link #userClickBar()}, {@link #userSkip()},
 * {@link #completeVideo()} (onVideoComplete, then onRewardVerify with the slot's reward name and amount),
 * {@link #videoError()} and {@link #userClose()} (onAdClose, ends the show).
 */
public class TTRewardVideoAd {

    private String rewardName;
    private int rewardAmount;
    private RewardAdInteractionListener listener;
    private boolean shown;
    private boolean playing;
    private boolean open;

    public TTRewardVideoAd() {
    }

    void attach(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        open = true;
        playing = true;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** Test-only: the user taps the download/landing bar. */
    public void userClickBar() {
        if (open && listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    /** Test-only: the user skips the video; no reward. */
    public void userSkip() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }
    }

    /** Test-only: the video plays to the end and the reward is verified. */
    public void completeVideo() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onVideoComplete();
            }
            if (listener != null) {
                listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            }
        }
    }

    /** Test-only: playback fails. */
    public void videoError() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onVideoError();
            }
        }
    }

    /** Test-only: the user closes the ad. */
    public void userClose() {
        if (open) {
            open = false;
            playing = false;
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int extraInt,
                String extraString);

        void onSkippedVideo();
    }
}
