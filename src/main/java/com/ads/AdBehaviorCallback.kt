/*
 * Ad lifecycle events, each receiving its AdCall; every method defaults to a no-op, so
 * implementers override only the events they need.
 */
package com.ads

import com.logic.tools.bean.AdCall

/**
 *
 * @desc：广告、回调
 *
 */

interface AdBehaviorCallback {

    fun onAdShow(adCall: AdCall) {}

    fun onAdComplete(adCall: AdCall) {}

    fun onRewardVerify(adCall: AdCall) {}

    fun onAdSkipped(adCall: AdCall) {}

    fun onAdClick(adCall: AdCall) {}

    fun onAdClose(adCall: AdCall) {}

}
