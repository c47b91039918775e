/*
 * Shows a Toutiao reward video for any response whose bean is a TTRewardVideoAd. show installs an
 * interaction listener that maps SDK events onto the given AdBehaviorCallback with adCall, then
 * starts playback on the activity. Only show is supported, because showWithWidgets throws. destroy
 * passes the bean to AdDestroyer and clears the listener, so any later SDK event reaches no
 * callback.
 */
package com.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 *
 * @desc：头条激励视频广告
 *
 */

class ToutiaoRewardVideoAd : AbstractAdHandler<TTRewardVideoAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
       return adResponse.adBean is TTRewardVideoAd
    }

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        // Callers must branch on the ad type and use show instead; this method always throws and
        // has no fallback.
        throw Exception("头条激励视频不能调用这个接口")
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib","填充头条激励视频广告")
        // The listener is installed before showRewardVideoAd is called, so events from playback go
        // through it.
        adBean.apply {
            setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener{
                override fun onAdClose() {
                    LogFacade.log("ad-lib","头条激励视频关闭")
                    adBehaviorCallback.onAdClose(adCall)
                }

                override fun onAdShow() {
                    LogFacade.log("ad-lib","头条激励视频展示")
                    adBehaviorCallback.onAdShow(adCall)
                }

                override fun onAdVideoBarClick() {
                    LogFacade.log("ad-lib","头条激励视频Bar点击")
                    adBehaviorCallback.onAdClick(adCall)
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    extraInt: Int,
                    extraString: String?
                ) {
                    LogFacade.log("ad-lib","头条激励视频奖励验证：$rewardVerify" +
                            " 数量：$rewardAmount"+
                            " 奖励内容：$rewardName"
                    )
                    // Forwarded only when rewardVerify is true. The amount and name are only
                    // logged.
                    if (rewardVerify) adBehaviorCallback.onRewardVerify(adCall)
                }

                override fun onSkippedVideo() {
                    LogFacade.log("ad-lib","头条激励视频跳过")
                    adBehaviorCallback.onAdSkipped(adCall)
                }

                override fun onVideoComplete() {
                    // Completion is only logged, so onAdComplete is never called from here; the
                    // reward arrives through onRewardVerify instead.
                    LogFacade.log("ad-lib","头条激励视频播完")
                }

                override fun onVideoError() {
                    LogFacade.log("ad-lib","头条激励视频异常")
                    // A video error is reported as a skip, so listeners cannot tell an error from
                    // a user skip without the log.
                    adBehaviorCallback.onAdSkipped(adCall)
                }

            })
            showRewardVideoAd(activity)
        }
    }

    override fun destroy() {
        LogFacade.log("ad-lib","头条激励视频销毁")
        AdDestroyer.destroy(adBean)
        adBean.setRewardAdInteractionListener(null)
    }


}
