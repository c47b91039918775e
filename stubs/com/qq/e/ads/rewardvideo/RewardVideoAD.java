// Stand-in for the Tencent ad SDK's RewardVideoAD (loads from AdInventory); not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.AdInventory;

import java.util.HashMap;

/**
 * Reward video. The inventory fill is any object (it only marks that an ad is in stock).
 * Test-only user actions once shown: {@link #userClick()}, {@link #completeVideo()}, {@link #userClose()}.
 */
public class RewardVideoAD {
    private final String adId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean closed;

    public RewardVideoAD(Context context, String appId, String adId, RewardVideoADListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAD() {
        Object fill = AdInventory.take(adId);
        if (fill == null) {
            listener.onError(AdInventory.noFillError());
            return;
        }
        loaded = true;
        shown = false;
        closed = false;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean hasShown() {
        return shown;
    }

    /** Shows a loaded ad once: reports show and exposure. */
    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
    }

    public void userClick() {
        if (isOnScreen()) {
            listener.onADClick();
        }
    }

    /** Plays the video to its end: reports the video completion, then the reward (an empty map). */
    public void completeVideo() {
        if (isOnScreen()) {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }
    }

    public void userClose() {
        if (isOnScreen()) {
            closed = true;
            listener.onADClose();
        }
    }

    private boolean isOnScreen() {
        return shown && !closed;
    }
}
