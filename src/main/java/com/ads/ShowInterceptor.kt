package com.ads

import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 同一广告源、类型和广告id已加载成功且还没展示时，拦截再次加载
 */
class ShowInterceptor : IAdInterceptor {
    /** A loaded call (state 3) still in the request queue whose response names the same ad. */
    override fun intercept(adSource: AdSource, adType: AdType, adId: String): Boolean =
        AdManager2.requestQueue.any { call ->
            call.state == 3 && call.response?.let { it.adSource == adSource && it.adType == adType && it.adId == adId } == true
        }

    override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {}

    override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {}

    override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) {}
}
