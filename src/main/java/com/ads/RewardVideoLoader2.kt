/*
 * Loads a reward video ad through the RewardVideoAD SDK class and passes its callbacks on to two
 * listeners. Load success and load errors go to getListener(), while click, close, show and reward
 * events go to getInteractionListener(). load must run before showAd. reset drops the loaded ad.
 */
package com.ads

import android.content.Context
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class RewardVideoLoader2 : AdLoaderBase<RewardVideoLoader2.RewardVideoLoadListener, RewardVideoLoader2.RewardVideoCallback>() {

    override fun load(context: Context, adId: String) {
        // Each load replaces the previous RewardVideoAD, and all of them share adListener.
        rewardVideoAd = RewardVideoAD(context, AdConfigProvider.appId, adId, adListener)
        rewardVideoAd?.loadAD()
    }

    private var rewardVideoAd: RewardVideoAD? = null
    private val adListener = object : RewardVideoADListener {
        override fun onADClick() {
            getInteractionListener()?.onAdClick()
        }

        override fun onADClose() {
            getInteractionListener()?.onAdClose()
        }

        override fun onADExpose() {

        }

        override fun onADLoad() {
            getListener()?.onAdLoaded(this@RewardVideoLoader2)
        }

        override fun onADShow() {
            getInteractionListener()?.onAdShow()
        }

        override fun onError(error: AdError?) {
            // A null error is reported as code -200 with a generic message, so the load listener
            // always gets a code and a text.
            getListener()?.onLoadError(error?.errorCode ?: -200, error?.errorMsg ?: "未知错误")
        }

        // The interaction listener's onVideoComplete is driven by this reward callback, not by the
        // SDK's own onVideoComplete below, and the reward map is ignored.
        override fun onReward(map: MutableMap<String, Any>?) {
            getInteractionListener()?.onVideoComplete()
        }

        override fun onVideoCached() {
        }

        override fun onVideoComplete() {
        }

    }


    fun showAd() {
        // If no ad is loaded, this comparison is false and the safe call below does nothing.
        if (rewardVideoAd?.hasShown() == true) {
            // 此条广告已经展示过，请再次请求广告后进行广告展示
            return
        }
        rewardVideoAd?.showAD()
    }

    override fun reset() {
        super.reset()
        // With the reference cleared, showAd does nothing until load runs again.
        rewardVideoAd = null
    }

    interface RewardVideoLoadListener : LoadListener<RewardVideoLoader2> {
    }

    interface RewardVideoCallback : InteractionListener {
        fun onVideoComplete()
    }
    
}
