/*
 * Reports each shown ad to every interceptor from AdManager2.getInterceptors(), passing the
 * response's source, type and id, each null when the response is null. Every other event, and
 * onAdShow after that report, falls through to the interface's empty defaults.
 */
package com.ads

import com.logic.tools.bean.AdCall

/**
 *
 * @desc：拦截、广告、回调
 *
 */

class InterceptingAdBehaviorCallback : AdBehaviorCallback {
    override fun onAdShow(adCall: AdCall) {
        AdManager2.getInterceptors().forEach {
            it.adDisplaySuccess(adCall.response?.adSource, adCall.response?.adType,adCall.response?.adId)
        }
        super.onAdShow(adCall)
    }

    override fun onAdComplete(adCall: AdCall) {
        super.onAdComplete(adCall)
    }

    override fun onRewardVerify(adCall: AdCall) {
        super.onRewardVerify(adCall)
    }

    override fun onAdSkipped(adCall: AdCall) {
        super.onAdSkipped(adCall)
    }

    override fun onAdClick(adCall: AdCall) {
        super.onAdClick(adCall)
    }

    override fun onAdClose(adCall: AdCall) {
        super.onAdClose(adCall)
    }

}
