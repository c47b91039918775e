/*
 * Requests a single feed or full-screen native ad from the openadsdk SDK and reports it through an
 * AdLoadListener. FeedAdLoader accepts only AdSource.Toutiao requests of these two ad types. It
 * builds a slot for exactly one ad and passes the SDK an adapter that turns the SDK's callbacks
 * into onLoaded or onError.
 */
package com.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class FeedAdLoader : AdLoader2<TTFeedAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Toutiao && (adType == AdType.Feed || adType == AdType.FullScreenNative)
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TTFeedAd>
    ) {
        LogFacade.log("ad-lib", "开始请求头条信息流/自渲染插屏广告，adId:${adId}")

        // 创建广告位
        val slot = AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setImageAcceptedSize(640, 320)
            .build()

        // The native loader is created anew for each request from the application context, not
        // from the context passed in.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppContext.application)
        mTTAdNative.loadFeedAd(slot, FeedAdListenerAdapter(adId, listener))
    }

    class FeedAdListenerAdapter(
        private val adId: String,
        private val listener: AdLoadListener<TTFeedAd>
    ) : TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String?) {
            LogFacade.log(
                "ad-lib",
                "请求头条信息流/自渲染插屏广告失败，errorCode:${code}，message:${message}"
            )
            listener.onError(AdError2(code, message))
        }

        override fun onFeedAdLoad(list: List<TTFeedAd>?) {
            // Exactly one ad must come back. A null, empty or two-item list gives error -200, and
            // the message shows the size as null, 0 or 2.
            if (list.isNullOrEmpty() || list.size != 1) {
                val errorMsg = "头条信息流/自渲染插屏广告列表异常，列表数：${list?.size}"
                onError(-200, errorMsg)
            } else {
                LogFacade.log("ad-lib", "请求头条信息流/自渲染插屏广告成功，adId:${adId}")
                listener.onLoaded(list.first())
            }
        }
    }
}
