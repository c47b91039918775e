// Stand-in for the mediation ad SDK's TTSplashAdLoadCallback; not the real SDK.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/** Hears the result of a splash load. */
public interface TTSplashAdLoadCallback {

    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
