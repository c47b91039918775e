/*
 * Loads one Tencent native express ad with the app id from AdConfigProvider. The first returned
 * view is kept in adView and reported to the listener from setAdListener. Set the listener before
 * load; with none, results are dropped.
 */
package com.ads

import android.content.Context
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

/**
 * 腾讯原生模板（Banner）广告
 */
class TencentBannerAd(private val adRequest: AdRequest) {

    private var adListener: BannerAdListener? = null

    /** 加载成功后的模板广告 View */
    var adView: NativeExpressADView? = null
        private set

    fun setAdListener(listener: BannerAdListener) {
        adListener = listener
    }

    fun load(context: Context, adId: String) {
        NativeExpressAD(context, AdConfigProvider.appId, adId, object : NativeExpressAD.NativeExpressADListener {
            override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
                // An empty or null list fails with code -200; adView is set before onAdLoaded so
                // the listener can read it.
                val view = list?.firstOrNull()
                if (view == null) {
                    adListener?.onAdFailed(-200, "列表返回为空")
                    return
                }
                adView = view
                adListener?.onAdLoaded(this@TencentBannerAd)
            }

            override fun onNoAD(error: AdError?) {
                // A null error falls back to code -200 and a default message.
                adListener?.onAdFailed(error?.errorCode ?: -200, error?.errorMsg ?: "未知原因")
            }

            override fun onADExposure(view: NativeExpressADView?) {}

            override fun onADClicked(view: NativeExpressADView?) {}

            override fun onADClosed(view: NativeExpressADView?) {}
        }).loadAD(1)
    }

    interface BannerAdListener {
        fun onAdLoaded(adBean: TencentBannerAd)
        fun onAdFailed(errorCode: Int, message: String)
    }
}
