/*
 * Loads a splash ad through the com.qq.e SDK without showing it, then shows it in a container the
 * caller supplies. load creates the SplashAD and only fetches it. splashListener forwards the
 * SDK's callbacks: load success or failure goes to the load listener, and show, click and close go
 * to the interaction listener.
 */
package com.ads

import android.content.Context
import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class SplashAdPresenter : AdLoaderBase<SplashAdPresenter.SplashLoadCallback,
        SplashAdPresenter.SplashEventCallback>() {

    interface SplashLoadCallback : AdLoaderBase.LoadListener<SplashAdPresenter>
    interface SplashEventCallback : AdLoaderBase.InteractionListener

    private var splashAd: SplashAD? = null

    override fun load(context: Context, adId: String) {
        // A non-Activity context fails at once with -200, and no SDK object is created.
        if (!context.isActivity()) {
            getListener()?.onLoadError(-200, "腾讯开屏广告请求需要Activity参数")
            return
        }

        splashAd = SplashAD(context, AdConfigProvider.appId, adId, splashListener, TOLERANCE)
        splashAd?.fetchAdOnly()
    }

    /**
     * Does nothing until load has created splashAd.
     */
    fun showAd(container: ViewGroup) {
        splashAd?.showAd(container)
    }

    /**
     * Set during construction, so it already exists when load passes it to SplashAD.
     */
    private val splashListener = object : SplashADListener {
        override fun onADDismissed() {
            getInteractionListener()?.onAdClose()
        }

        override fun onNoAD(adError: AdError?) {
            // A null error is reported as code -200 with the message 未知原因.
            getListener()?.onLoadError(
                adError?.errorCode ?: -200,
                adError?.errorMsg ?: "未知原因"
            )
        }

        override fun onADLoaded(expireTimestamp: Long) {
            getListener()?.onAdLoaded(this@SplashAdPresenter)
        }

        override fun onADPresent() {
            getInteractionListener()?.onAdShow()
        }

        override fun onADClicked() {
            getInteractionListener()?.onAdClick()
        }

        override fun onADTick(i: Long) {}

        override fun onADExposure() {}
    }

    companion object {
        private const val TOLERANCE = 3000
    }
}
