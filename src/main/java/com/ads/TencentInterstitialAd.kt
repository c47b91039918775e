/*
 * Runs a Tencent unified interstitial ad in full-screen mode behind the AdLoaderBase load and
 * interaction callbacks. load creates the SDK ad on the tracked top activity and starts the
 * request. SDK events then come back through adListener as a load success or error, or as show,
 * click and close events. The media listener forwards video completion. interstitialAd is the
 * shared state: show needs a prior load, and reset destroys it.
 */
package com.ads

import android.app.Activity
import android.content.Context
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

/**
 * 腾讯全屏视频广告
 */
class TencentInterstitialAd : AdLoaderBase<TencentInterstitialAd.TencentInterstitialLoadCallback, TencentInterstitialAd.TencentInterstitialShowCallback>() {

    interface TencentInterstitialLoadCallback : LoadListener<TencentInterstitialAd> {

    }

    interface TencentInterstitialShowCallback : InteractionListener {
        /**
         * Has an empty default, so implementers override it only when they need video completion.
         */
        fun onVideoComplete() {}
    }

    private val adListener = object : UnifiedInterstitialADListener {
        override fun onADReceive() {
            // Only a pattern type of 2 is reported as loaded. Any other value becomes load error
            // -200, so callers never receive a loaded ad of another pattern.
            if (interstitialAd?.adPatternType == 2) {
                // 广告加载成功，可在此回调后进行广告展示
                getListener()?.onAdLoaded(this@TencentInterstitialAd)
            } else {
                getListener()?.onLoadError(-200, "全屏广告没有加载出视频广告")
            }
        }

        override fun onVideoCached() {

        }

        override fun onNoAD(error: AdError?) {
            // A null error falls back to code -200 and a generic message.
            getListener()?.onLoadError(error?.errorCode ?: -200, error?.errorMsg ?: "未知原因")
        }

        override fun onADOpened() {
            getInteractionListener()?.onAdShow()
        }

        override fun onADExposure() {

        }

        override fun onADClicked() {
            getInteractionListener()?.onAdClick()
        }

        override fun onADLeftApplication() {

        }

        override fun onADClosed() {
            getInteractionListener()?.onAdClose()
        }
    }

    private var interstitialAd: UnifiedInterstitialAD? = null

    override fun load(context: Context, adId: String) {

        val activity = TopActivityTracker.topActivity
        // The SDK ad is built on an Activity. Without a tracked top activity, the load fails at
        // once with -200 and no request is made.
        if (activity == null) {
            getListener()?.onLoadError(-200, "腾讯全屏视频请求需要Activity参数")
            return
        }
        interstitialAd = UnifiedInterstitialAD(
            activity,
            AdConfigProvider.appId,
            adId,
            adListener,
        )

        interstitialAd?.setMediaListener(object : UnifiedInterstitialMediaListener {
            override fun onVideoInit() {

            }

            override fun onVideoLoading() {
                // 视频加载中

            }

            override fun onVideoReady(l: Long) {

            }

            override fun onVideoStart() {

            }

            override fun onVideoPause() {

            }

            override fun onVideoComplete() {
                getInteractionListener()?.onVideoComplete()
            }

            override fun onVideoError(adError: AdError) {

            }

            override fun onVideoPageOpen() {

            }

            override fun onVideoPageClose() {

            }
        })

        val videoOption = VideoOption.Builder()
            .setAutoPlayMuted(true) //自动播放时静音
            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 始终自动播放
            .build()
        interstitialAd?.setVideoOption(videoOption)
        interstitialAd?.setVideoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
        interstitialAd?.loadFullScreenAD()
    }

    fun show(activity: Activity) {
        // Does nothing if load has not created the ad or reset has cleared it.
        interstitialAd?.showFullScreenAD(activity)
    }

    override fun reset() {
        // Destroys and clears the SDK ad after the base reset.
        super.reset()

        interstitialAd?.destroy()
        interstitialAd = null
    }
}
