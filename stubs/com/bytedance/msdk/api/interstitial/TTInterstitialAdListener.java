// Stand-in for the mediation ad SDK's TTInterstitialAdListener; not the real SDK.
package com.bytedance.msdk.api.interstitial;

/** Hears what happens to a shown interstitial. */
public interface TTInterstitialAdListener {

    void onInterstitialAdClick();

    void onInterstitialShow();

    void onInterstitialClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
