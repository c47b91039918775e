// Stand-in for the mediation ad SDK's TTSplashAdListener; not the real SDK.
package com.bytedance.msdk.api.splash;

/** Hears what happens to a shown splash ad. */
public interface TTSplashAdListener {

    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}
