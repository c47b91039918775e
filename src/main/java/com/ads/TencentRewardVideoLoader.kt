/*
 * Handles Tencent reward-video requests by wrapping a RewardVideoLoader2: load registers a
 * listener, then starts loading with the ad id. A loaded instance is passed to onLoaded as the ad
 * itself, and a load error becomes onError with the same code and message.
 */
package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class TencentRewardVideoLoader : AdLoader2<RewardVideoLoader2>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean =
        adSource == AdSource.Tencent && adType == AdType.RewardVideo

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        adLoadListener: AdLoadListener<RewardVideoLoader2>
    ) {
        LogFacade.log("ad-lib", "开始请求腾讯激励视频广告，adId:$adId")
        val rewardVideoLoader = RewardVideoLoader2()
        // Set before load is called, so a result reported during load still reaches
        // adLoadListener.
        rewardVideoLoader.setListener(object : RewardVideoLoader2.RewardVideoLoadListener {
            override fun onAdLoaded(adBean: RewardVideoLoader2) {
                LogFacade.log("ad-lib", "请求腾讯激励视频广告成功，adBean:$adBean")
                adLoadListener.onLoaded(adBean)
            }

            override fun onLoadError(errorCode: Int, message: String) {
                LogFacade.log("ad-lib", "请求腾讯激励视频广告失败，errorCode:$errorCode, message:$message")
                adLoadListener.onError(AdError2(errorCode, message))
            }
        })
        rewardVideoLoader.load(context, adId)
    }

}
