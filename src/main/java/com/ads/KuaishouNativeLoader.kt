/*
 * Claims only the Kuaishou and Native pair and starts a single-ad native request, with results
 * going through NativeAdLoadListener to the caller's listener.
 */
package com.ads

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 快手自渲染广告加载器
 */
class KuaishouNativeLoader : AdLoader2<KsNativeAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Kuaishou && adType == AdType.Native
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<KsNativeAd>
    ) {
        LogFacade.log("ad-lib", "开始请求快手自渲染广告，adId:" + adId)
        // adId must be a numeric string, since toLong throws NumberFormatException otherwise;
        // adNum(1) asks for one ad.
        val scene = KsScene.Builder(adId.toLong()).adNum(1).build()
        KsAdSDK.getLoadManager().loadNativeAd(scene, NativeAdLoadListener(listener))
    }
}
