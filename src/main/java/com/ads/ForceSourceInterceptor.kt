/*
 * Blocks loads from sources other than the forced one: when a forced source is set (not UnKnown),
 * intercept returns true for every other source. The success, failure and display events do
 * nothing.
 */
package com.ads

import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 设置了强制广告源时，拦截其它广告源
 */
class ForceSourceInterceptor : IAdInterceptor {
    override fun intercept(adSource: AdSource, adType: AdType, adId: String): Boolean {
        val forced = AdManager2.getForcedSource()
        return forced != AdSource.UnKnown && forced != adSource
    }

    override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {}

    override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {}

    override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) {}
}
