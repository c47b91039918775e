/*
 * Lists four splash outcomes; MSplashAdActivityV2 acts only on onSplashOver.
 */
package com.welsatra.ads.callback

/**
 * 开屏广告展示的回调
 */
interface SplashCallback {
    /** 开屏结束（广告关闭、跳过，或等待超时），可以继续进入应用 */
    fun onSplashOver()

    fun onCancel()

    fun onFailed(desc: String?)

    /** 广告开始播放 */
    fun onStartShowAd()
}
