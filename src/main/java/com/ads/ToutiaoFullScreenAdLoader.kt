/*
 * Requests one Toutiao full-screen template ad and hands it to an AdLoadListener, acting as the
 * AdLoader2 for the Toutiao/FullScreen pair. load builds an AdSlot and passes a
 * ToutiaoFullScreenAdListener to the SDK. That listener turns the SDK result into either onLoaded
 * or onError on the caller's listener.
 */
package com.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class ToutiaoFullScreenAdLoader : AdLoader2<TTNativeExpressAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Toutiao && adType == AdType.FullScreen
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TTNativeExpressAd>,
    ) {
        LogFacade.log("ad-lib", "开始请求头条全屏广告，adId:${adId}")
        val adSlot = AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //模板广告期望宽度为屏幕宽度的84%，单位dp
                .setExpressViewAcceptedSize((with(ScreenUtilsKt) { getDisplayWidth().pxToDp() } * 0.84).toFloat(), 0f)
                .build()
        // The ad native is built from AppContext.application; the context argument is not used.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppContext.application)
        mTTAdNative.loadInteractionExpressAd(adSlot, ToutiaoFullScreenAdListener(listener))

    }

    class ToutiaoFullScreenAdListener(private val listener: AdLoadListener<TTNativeExpressAd>) : TTAdNative.NativeExpressAdListener {
        override fun onError(errorCode: Int, message: String?) {
            LogFacade.log("ad-lib", "请求头条全屏广告失败，errorCode:${errorCode}，message${message}")
            listener.onError(AdError2(errorCode, message))
        }

        override fun onNativeExpressAdLoad(adList: MutableList<TTNativeExpressAd>?) {
            // Only a list of exactly one ad counts as success. A null, empty or longer list goes
            // through onError with code -200 and the list size, so the listener sees it as an
            // ordinary failure and it is logged the same way.
            if (adList != null && adList.size == 1) {
                val ad = adList.first()
                LogFacade.log("ad-lib", "请求头条全屏广告成功，ad:${ad}")
                listener.onLoaded(ad)
            } else {
                onError(-200, "头条全屏广告列表异常，列表数：${adList?.size}")
            }
        }

    }
}
