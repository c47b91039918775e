/*
 * Shows a loaded mediation rewarded-video ad and forwards its events to an AdBehaviorCallback,
 * each tagged with adCall. It handles only responses whose adBean is a TTRewardAd. Display inside
 * custom widgets is refused, so callers use show. destroy releases the ad.
 */
package com.ads

import android.app.Activity
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.reward.TTRewardedAdListener

class RewardVideoAdapter : AbstractAdHandler<TTRewardAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is TTRewardAd
    }

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        // This ad type has no widget-based display, so every call here throws.
        throw Exception("聚合激励视频广告不能调用这个接口")
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib", "填充聚合激励视频广告")
        adBean.showRewardAd(activity, object : TTRewardedAdListener {
            override fun onRewardVerify(rewardItem: RewardItem) {
                LogFacade.log("ad-lib", "聚合激励视频广告onRewardVerify")
                // This is the only event tied to the reward itself. Close and skip arrive as
                // separate callbacks.
                adBehaviorCallback.onRewardVerify(adCall)
            }

            override fun onRewardedAdShow() {
                LogFacade.log("ad-lib", "聚合激励视频广告展示")
                adBehaviorCallback.onAdShow(adCall)
            }

            override fun onRewardClick() {
                LogFacade.log("ad-lib", "聚合激励视频广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onRewardedAdClosed() {
                LogFacade.log("ad-lib", "聚合激励视频广告关闭")
                adBehaviorCallback.onAdClose(adCall)
            }

            // Video completion and video errors are only logged and reach no callback.
            override fun onVideoComplete() {
                LogFacade.log("ad-lib", "聚合激励视频广告播放完")
            }

            override fun onVideoError() {
                LogFacade.log("ad-lib", "聚合激励视频广告展示异常")
            }

            override fun onSkippedVideo() {
                LogFacade.log("ad-lib", "聚合激励视频广告跳过")
                adBehaviorCallback.onAdSkipped(adCall)
            }

        })
    }

    override fun destroy() {
        // Release is delegated to the SDK ad object held by the handler.
        adBean.destroy()
    }
}
