// Stand-in for the mediation ad SDK's TTRewardedAdListener; not the real SDK.
package com.bytedance.msdk.api.reward;

/** Hears what happens to a shown reward video. */
public interface TTRewardedAdListener {

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
