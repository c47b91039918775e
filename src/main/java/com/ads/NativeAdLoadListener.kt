/*
 * Adapts the SDK's native ad callbacks to AdLoadListener, logging each outcome and passing on only
 * the first ad of a successful load.
 */
package com.ads

import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd

/**
 * 广告加载监听
 */
class NativeAdLoadListener(val listener: AdLoadListener<KsNativeAd>) :
    KsLoadManager.NativeAdListener {
    override fun onError(code: Int, msg: String) {
        LogFacade.log("ad-lib", "请求快手自渲染广告失败，code:${code}，msg：$msg")
        listener.onError(AdError2(code, msg))
    }

    override fun onNativeAdLoad(adList: List<KsNativeAd>?) {
        val ad = adList?.firstOrNull()
        if (ad == null) {
            LogFacade.log("ad-lib", "请求快手自渲染广告失败，广告为空")
            // A null or empty list is reported as error code -200 rather than as success.
            listener.onError(AdError2(-200, "广告为空"))
        } else {
            LogFacade.log("ad-lib", "请求快手自渲染广告成功，KsFeedAd: $ad")
            listener.onLoaded(ad)
        }
    }

}
