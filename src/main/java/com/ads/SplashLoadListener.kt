/*
 * Adapts splash load results to the generic loader listener, logging each outcome first.
 */
package com.ads

class SplashLoadListener(private val listener: AdLoadListener<SplashAdPresenter>) : SplashAdPresenter.SplashLoadCallback {
    override fun onAdLoaded(adBean: SplashAdPresenter) {
        LogFacade.log("ad-lib","请求腾讯开屏广告成功，adBean:$adBean", true)
        listener.onLoaded(adBean)
    }

    override fun onLoadError(errorCode: Int, message: String) {
        LogFacade.log("ad-lib","请求腾讯开屏广告失败，errorCode:$errorCode, message:$message", true)
        // The SDK code and message are wrapped in AdError2 unchanged.
        listener.onError(AdError2(errorCode, message))
    }
}
