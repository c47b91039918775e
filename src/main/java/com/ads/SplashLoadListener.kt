package com.ads

/**
 * Passes SplashAdPresenter results to AdLoadListener; failures keep their code and message,
 * wrapped in AdError2.
 */
class SplashLoadListener(private val listener: AdLoadListener<SplashAdPresenter>) : SplashAdPresenter.SplashLoadCallback {
    override fun onSuccess(adBean: SplashAdPresenter) {
        LogFacade.printer.logWithStack("ad-lib","请求腾讯开屏广告成功，adBean:$adBean")
        listener.onAdLoaded(adBean)
    }

    override fun onLoadError(errorCode: Int, message: String) {
        LogFacade.printer.logWithStack("ad-lib","请求腾讯开屏广告失败，errorCode:$errorCode, message:$message")
        listener.onError(AdError2(errorCode, message))
    }
}
