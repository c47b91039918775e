/*
 * Handles only Tencent splash requests: load creates a fresh SplashAdPresenter for each request,
 * wraps the caller's listener so results are logged and forwarded, and starts loading the given ad
 * id.
 */
package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class SplashAdLoader : AdLoader2<SplashAdPresenter>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Tencent && adType == AdType.Splash
    }


    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<SplashAdPresenter>,
    ) {
        LogFacade.log("ad-lib","开始请求腾讯开屏广告，adId:$adId", true)
        val tencentSplash = SplashAdPresenter()
        val tencentListener = SplashLoadListener(listener)
        // The listener is set before load so that a result arriving during loading is not missed.
        tencentSplash.setListener(tencentListener)
        tencentSplash.load(context, adId)
    }
}
