// Stand-in for the Tencent ad SDK's UnifiedInterstitialAD (loads from AdInventory); not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AdInventory;

/**
 * Full-screen interstitial. The inventory fill is an Integer: the ad pattern type (2 = video).
 * Test-only user actions once shown: {@link #userClick()}, {@link #completeVideo()}, {@link #userClose()}.
 */
public class UnifiedInterstitialAD {
    private final String adId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int videoPlayPolicy;
    private int adPatternType;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String appId, String adId, UnifiedInterstitialADListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setVideoPlayPolicy(int policy) {
        this.videoPlayPolicy = policy;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public void loadFullScreenAD() {
        if (destroyed) {
            return;
        }
        Object fill = AdInventory.take(adId);
        if (fill == null) {
            listener.onNoAD(AdInventory.noFillError());
            return;
        }
        adPatternType = (Integer) fill;
        loaded = true;
        shown = false;
        closed = false;
        listener.onADReceive();
        listener.onVideoCached();
    }

    /** Shows a loaded ad once: reports opened and exposure, and the video start to the media listener. */
    public void showFullScreenAD(Activity activity) {
        if (destroyed || !loaded || shown) {
            return;
        }
        shown = true;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    public void userClick() {
        if (isOnScreen()) {
            listener.onADClicked();
        }
    }

    public void completeVideo() {
        if (isOnScreen() && mediaListener != null) {
            mediaListener.onVideoComplete();
        }
    }

    public void userClose() {
        if (isOnScreen()) {
            closed = true;
            listener.onADClosed();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    private boolean isOnScreen() {
        return shown && !closed && !destroyed;
    }
}
