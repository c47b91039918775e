/*
 * Requests one Tencent unified native ad for native and full-screen native types and reports the
 * outcome to an AdLoadListener. load builds a NativeUnifiedAD with the configured app id and the
 * given ad id, then loadData(1) starts the request. The anonymous SDK listener turns success into
 * onLoaded with the first ad and each failure into onError.
 */
package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class TencentNativeLoader : AdLoader2<NativeUnifiedADData>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean =
        adSource == AdSource.Tencent && (adType == AdType.Native || adType == AdType.FullScreenNative)

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        adLoadListener: AdLoadListener<NativeUnifiedADData>
    ) {
        LogFacade.log("ad-lib", "开始请求腾讯原生/自定义自渲染广告，adId:$adId")
        val nativeAD =
            NativeUnifiedAD(context, AdConfigProvider.appId, adId, object : NativeADUnifiedListener {
                override fun onADLoaded(adList: MutableList<NativeUnifiedADData>?) {
                    // An empty or null list counts as a failure, so onLoaded is not called without
                    // an ad.
                    if (adList.isNullOrEmpty()) {
                        LogFacade.log("ad-lib", "请求腾讯原生/自定义自渲染广告失败，列表返回为空")
                        adLoadListener.onError(AdError2(-200, "列表返回为空"))
                        return
                    }
                    val adBean = adList[0]
                    LogFacade.log("ad-lib", "请求腾讯原生/自定义自渲染广告成功，adBean:${adBean}")
                    adLoadListener.onLoaded(adBean)
                }

                override fun onNoAD(error: AdError?) {
                    LogFacade.log(
                        "ad-lib",
                        "请求腾讯原生/自定义自渲染广告失败，errorCode:${error?.errorCode}, message:${error?.errorMsg}"
                    )
                    // A null SDK error still yields a callback: the code falls back to -200 and
                    // the message to the fixed unknown-reason text, the same code used for an
                    // empty list.
                    adLoadListener.onError(
                        AdError2(
                            error?.errorCode ?: -200,
                            error?.errorMsg ?: "未知原因"
                        )
                    )
                }
            })
        nativeAD.loadData(1)
    }

}
