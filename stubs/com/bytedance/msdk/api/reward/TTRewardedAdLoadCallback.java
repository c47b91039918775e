// Stand-in for the mediation ad SDK's TTRewardedAdLoadCallback; not the real SDK.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

/** Hears the result of a reward video load. */
public interface TTRewardedAdLoadCallback {

    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onRewardVideoLoadFail(AdError adError);
}
