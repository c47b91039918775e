/*
 * Requests a rewarded video from the mediation SDK with muted playback and a fixed reward setup.
 * Results reach the listener through RewardVideoLoadCallback. Success is reported from
 * onRewardVideoCached, while onRewardVideoAdLoad only logs.
 */
package com.ads

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.TTVideoOption
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class RewardVideoLoader : AdLoader2<TTRewardAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Mediation && adType == AdType.RewardVideo
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TTRewardAd>
    ) {
        LogFacade.log("ad-lib", "开始请求聚合激励视频广告")
        val ad = TTRewardAd(context, adId)

        // Sound is turned off twice: once through the muted flag and once through a zero app
        // volume.
        val videoOptionBuilder = TTVideoOption.Builder()
            .setMuted(true)
            .setAdmobAppVolume(0f) // 关闭声音
        val adSlot = AdSlot.Builder()
            .setTTVideoOption(videoOptionBuilder.build())
            .setSupportDeepLink(true)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(1)  //奖励的数量
            .setUserID("user") //用户id
            .setOrientation(1) //期望视频的播放方向
            .build()

        // The same TTRewardAd is handed to the callback because the load callbacks carry no ad
        // object. It is what onLoaded passes on.
        ad.loadRewardAd(adSlot, RewardVideoLoadCallback(listener, ad))
    }

    class RewardVideoLoadCallback(
        private val listener: AdLoadListener<TTRewardAd>,
        private val ad: TTRewardAd
    ) : TTRewardedAdLoadCallback {
        override fun onRewardVideoAdLoad() {
            LogFacade.log("ad-lib", "聚合激励视频广告：onRewardVideoAdLoad")
        }

        override fun onRewardVideoCached() {
            LogFacade.log("ad-lib", "聚合激励视频广告加载成功")
            // Loaded is reported after the cache step rather than at the earlier ad-load event.
            listener.onLoaded(ad)
        }

        override fun onRewardVideoLoadFail(adError: AdError) {
            LogFacade.log("ad-lib", "聚合激励视频广告加载失败, msg:${adError.message}")
            // The SDK's code and message are copied unchanged into AdError2.
            listener.onError(AdError2(adError.code, adError.message))
        }
    }
}
