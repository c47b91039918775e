// Stand-in for the mediation ad SDK's TTSplashAd (loads from AdInventory, shows in a container); not the real SDK.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.api.AdInventory;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTNetworkRequestInfo;

/**
 * A splash ad for one ad id. loadAd takes the first AdInventory entry for the ad id: a
 * {@link SplashFill} reports onSplashAdLoadSuccess, {@code AdInventory.SPLASH_TIMEOUT} reports
 * onAdLoadTimeout, nothing reports no fill through onSplashAdLoadFail; on the calling thread. Until a
 * fill is loaded, getPreEcpm() is "0", getAdNetworkRitId() is "" and getAdNetworkPlatformId() is 0.
 *
 * <p>showAd(container) adds the ad's view to the container and reports onAdShow (once per load). A
 * tap on the view clicks it and its "跳过" text skips it. A
 * test also acts as the user with {@link #userClick()}, {@link #userSkip()} and {@link #userClose()}
 * (or {@link #countdownEnd()}); they do nothing unless the ad is showing. destroy() silences it.
 */
public class TTSplashAd {

    private final Activity activity;
    private final String adId;
    private TTSplashAdListener listener;
    private SplashFill fill;
    private int timeoutMs;
    private View adView;
    private boolean shown;
    private boolean showing;
    private boolean destroyed;

    public TTSplashAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public String getPreEcpm() {
        return fill == null ? "0" : fill.preEcpm;
    }

    public String getAdNetworkRitId() {
        return fill == null ? "" : fill.adNetworkRitId;
    }

    public int getAdNetworkPlatformId() {
        return fill == null ? 0 : fill.adNetworkPlatformId;
    }

    /** Loads from AdInventory; the fallback network and the timeout are stored only. */
    public void loadAd(AdSlot adSlot, TTNetworkRequestInfo networkRequestInfo,
                       TTSplashAdLoadCallback callback, int timeoutMs) {
        if (destroyed) {
            return;
        }
        this.timeoutMs = timeoutMs;
        Object entry = AdInventory.take(adId);
        if (entry == null) {
            callback.onSplashAdLoadFail(AdInventory.noFill());
            return;
        }
        if (entry == AdInventory.SPLASH_TIMEOUT) {
            callback.onAdLoadTimeout();
            return;
        }
        if (!(entry instanceof SplashFill)) {
            throw new IllegalStateException("AdInventory entry for " + adId + " is not a SplashFill: " + entry);
        }
        fill = (SplashFill) entry;
        shown = false;
        callback.onSplashAdLoadSuccess();
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** Adds the ad's view to the container and reports onAdShow; does nothing before a load, after destroy or if already shown. */
    public void showAd(ViewGroup container) {
        if (fill == null || shown || destroyed || container == null) {
            return;
        }
        shown = true;
        showing = true;
        FrameLayout view = new FrameLayout(container.getContext());
        view.setOnClickListener(v -> userClick());
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setOnClickListener(v -> userSkip());
        view.addView(skip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView = view;
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** Test-only: the user taps the showing ad. */
    public void userClick() {
        if (active()) {
            listener.onAdClicked();
        }
    }

    /** Test-only: the user taps the skip button: onAdSkip, then onAdDismiss. */
    public void userSkip() {
        if (active()) {
            listener.onAdSkip();
            dismiss();
        }
    }

    /** Test-only: the user closes the showing ad: onAdDismiss. */
    public void userClose() {
        dismiss();
    }

    /** Test-only: the ad's countdown runs out: onAdDismiss. */
    public void countdownEnd() {
        dismiss();
    }

    /** Removes the ad's view from its container; later calls do nothing. */
    public void destroy() {
        destroyed = true;
        showing = false;
        listener = null;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    private void dismiss() {
        if (active()) {
            showing = false;
            listener.onAdDismiss();
        }
    }

    private boolean active() {
        return showing && !destroyed && listener != null;
    }
}
