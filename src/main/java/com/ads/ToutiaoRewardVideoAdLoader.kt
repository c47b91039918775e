/*
 * Requests a Toutiao reward video and delivers it to an AdLoadListener, serving the
 * Toutiao/RewardVideo pair for AdLoader2. load fixes the slot to a 1080x1920 vertical request with
 * a reward amount of 1. The nested listener then maps the SDK's error and load callbacks onto
 * onError and onLoaded.
 */
package com.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 头条激励视频广告加载
 */
class ToutiaoRewardVideoAdLoader : AdLoader2<TTRewardVideoAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        // Matches only when both source and type fit; either mismatch returns false.
        return adSource == AdSource.Toutiao && adType == AdType.RewardVideo
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TTRewardVideoAd>,
    ) {
        LogFacade.log("ad-lib", "开始请求头条激励视频广告，adId:${adId}")
        val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080f, 1920f) //期望模板广告view的size,单位dp
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build()
        // The ad native is built from AppContext.application; the context argument is not used.
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(AppContext.application)
        mTTAdNative.loadRewardVideoAd(adSlot, ToutiaoRewardVideoAdListener(listener))

    }

    class ToutiaoRewardVideoAdListener(private val listener: AdLoadListener<TTRewardVideoAd>) : TTAdNative.RewardVideoAdListener {
        override fun onError(errorCode: Int, message: String?) {
            LogFacade.log("ad-lib", "请求头条激励视频广告失败，errorCode:${errorCode}，message${message}")
            // The SDK error code and message are passed unchanged inside AdError2, and the message
            // may be null.
            listener.onError(AdError2(errorCode, message))
        }

        override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
            LogFacade.log("ad-lib", "请求头条激励视频广告成功，ttRewardVideoAd:${ttRewardVideoAd}")
            // The ad is handed over as soon as the SDK reports it loaded. It does not wait for
            // onRewardVideoCached, which only logs.
            listener.onLoaded(ttRewardVideoAd)
        }

        override fun onRewardVideoCached() {
            LogFacade.log("ad-lib", "头条激励视频-onRewardVideoCached")
        }
    }
}
