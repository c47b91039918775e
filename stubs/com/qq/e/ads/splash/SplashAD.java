// Stand-in for the Tencent ad SDK's SplashAD (loads from AdInventory); not the real SDK.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.AdInventory;

/** Test-only user actions once shown: {@link #userClick()}, {@link #userSkip()} (also stands for the countdown ending). */
public class SplashAD {
    private final Context context;
    private final String adId;
    private final SplashADListener listener;
    private boolean loaded;
    private FrameLayout adView;
    private boolean dismissed;

    public SplashAD(Context context, String appId, String adId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        Object fill = AdInventory.take(adId);
        if (fill == null) {
            listener.onNoAD(AdInventory.noFillError());
            return;
        }
        loaded = true;
        listener.onADLoaded(fill instanceof Number ? ((Number) fill).longValue() : 0L);
    }

    /** Shows a loaded ad once: adds the splash view to the container, then reports present and exposure. */
    public void showAd(ViewGroup container) {
        if (!loaded || adView != null || container == null) {
            return;
        }
        adView = new FrameLayout(context);
        container.addView(adView);
        listener.onADPresent();
        listener.onADExposure();
    }

    public void userClick() {
        if (adView != null && !dismissed) {
            listener.onADClicked();
        }
    }

    /** Removes the splash view and reports the dismissal. */
    public void userSkip() {
        if (adView == null || dismissed) {
            return;
        }
        dismissed = true;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        listener.onADDismissed();
    }
}
