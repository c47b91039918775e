/*
 * Loads Toutiao splash ads, and supports only the Toutiao source with the Splash type. load builds
 * a slot for adId, asks the SDK on a background thread to load it, and reports either the ad or an
 * AdError2 to the listener. It only loads the ad; nothing in it shows the ad.
 */
package com.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.logic.supportlib.utils.threadpool.runInBackground
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 *
 * @desc：头条开屏广告、加载器
 *
 */


class ToutiaoSplashAdLoader : AdLoader2<TTSplashAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Toutiao && adType == AdType.Splash
    }

    override fun load(context: Context, adRequest: AdRequest, adId: String, listener: AdLoadListener<TTSplashAd>) {
        LogFacade.log("ad-lib","开始请求头条开屏广告，adId:$adId")
        // The slot asks for deep-link support and a 1080 by 1920 image size. It is built on the
        // calling thread and captured by the background block.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build()

        // The manager and native loader are built inside runInBackground and use AppContext.application, not
        // the passed context.
        runInBackground {
            // 获取广告管理器
            val ttAdManager = TTAdSdk.getAdManager()
            // 获取SDK提供的广告加载器
            val ttAdNative = ttAdManager.createAdNative(AppContext.application)
            // 调用广告加载方法
            ttAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                override fun onError(errorCode: Int, message: String?) {
                    LogFacade.log("ad-lib","请求头条开屏广告失败，errorCode:$errorCode，message:$message")
                    listener.onError(AdError2(errorCode,message))
                }

                override fun onTimeout() {
                    LogFacade.log("ad-lib","请求头条开屏广告超时")
                    // A timeout and a null ad both use the code -200 with different messages, so
                    // only the message tells them apart.
                    listener.onError(AdError2(-200,"请求超时"))
                }

                override fun onSplashAdLoad(ttSplashAd: TTSplashAd?) {
                    if (ttSplashAd == null){
                        // A null ad goes through onError, so the listener sees it as a failure and
                        // onLoaded never receives null.
                        onError(-200,"广告为空")
                        return
                    }
                    LogFacade.log("ad-lib","请求头条开屏广告成功，ttSplashAd：$ttSplashAd")
                   listener.onLoaded(ttSplashAd)
                }

            })
        }

    }

}
