package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 原生、自定义自渲染广告加载器
 */
class NativeAdLoader : AdLoader2<NativeUnifiedADData>() {
    /**
     * Only Tencent native and part-screen native requests are routed to this loader.
     */
    override fun supports(adSource: AdSource, adType: AdType): Boolean =
        adSource == AdSource.Tencent && (adType == AdType.Native || adType == AdType.PartScreenNative)

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<NativeUnifiedADData>
    ) {
        LogUtils.printer.log("ad-lib", "开始请求腾讯原生/自定义自渲染广告，adId:${adId}")
        // Exactly one ad is requested, and NativeAdListener forwards the outcome to the given
        // listener.
        NativeUnifiedAD(
            context, AdConfigProvider.appId, adId, NativeAdListener(listener)
        ).also {
            //请求的广告数量
            it.loadData(1)
        }
    }
}
