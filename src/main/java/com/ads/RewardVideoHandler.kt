/*
 * Shows a rewarded video ad held as a RewardVideoLoader2 through the show path that takes no
 * widgets; the widget path throws. show registers a listener that logs each event and forwards it
 * with the bound AdCall to the AdBehaviorCallback, then starts the ad. destroy resets the ad
 * object.
 */
package com.ads

import android.app.Activity

class RewardVideoHandler : AbstractAdHandler<RewardVideoLoader2>() {
    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is RewardVideoLoader2
    }

    //填充广告，加入自定义组件
    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        throw Exception("腾讯激励视频不能调用这个接口")
    }

    //填充广告,不加入自定义组件
    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib", "填充腾讯激励视频广告")
        // The listener is registered before showAd, so events raised once showing starts reach the
        // callback.
        adBean.setInteractionListener(object : RewardVideoLoader2.RewardVideoCallback {
            override fun onAdClick() {
                LogFacade.log("ad-lib", "腾讯激励视频广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onAdClose() {
                LogFacade.log("ad-lib", "腾讯激励视频广告关闭")
                adBehaviorCallback.onAdClose(adCall)
            }

            override fun onAdShow() {
                LogFacade.log("ad-lib", "腾讯激励视频广告展示")
                adBehaviorCallback.onAdShow(adCall)
            }

            override fun onVideoComplete() {
                LogFacade.log("ad-lib", "腾讯激励视频广告播放完")
                // A finished video is reported as onRewardVerify, which is the reward signal for
                // the caller.
                adBehaviorCallback.onRewardVerify(adCall)
            }
        })
        adBean.showAd()
    }

    override fun destroy() {
        adBean.reset()
    }
}
