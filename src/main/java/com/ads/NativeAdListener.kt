/*
 * Bridges the Tencent unified native SDK callbacks to an AdLoadListener. Each SDK callback becomes
 * one onLoaded or onError call, and every outcome is logged.
 */
package com.ads

import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class NativeAdListener(private val listener: AdLoadListener<NativeUnifiedADData>) :
    NativeADUnifiedListener {
    override fun onADLoaded(adList: List<NativeUnifiedADData>?) {
        // A null or empty list is reported as error -200 instead of a load, so the caller still
        // gets a result.
        if (adList.isNullOrEmpty()) {
            LogFacade.log("ad-lib", "请求腾讯原生/自定义自渲染广告失败，列表返回为空")
            listener.onError(AdError2(-200, "列表返回为空"))
            return
        }
        // Only the first ad is passed on, matching the single ad the loader requests.
        val adBean = adList[0]
        LogFacade.log("ad-lib", "请求腾讯原生/自定义自渲染广告成功，adBean:${adBean}")
        listener.onLoaded(adBean)
    }

    override fun onNoAD(error: AdError?) {
        LogFacade.log(
            "ad-lib",
            "请求腾讯原生/自定义自渲染广告失败，errorCode:${error?.errorCode}, message:${error?.errorMsg}"
        )
        // A null SDK error still produces a failure, falling back to code -200 and a fixed
        // message.
        listener.onError(AdError2(error?.errorCode ?: -200, error?.errorMsg ?: "未知原因"))
    }
}
