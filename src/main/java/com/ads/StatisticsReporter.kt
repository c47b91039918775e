/*
 * Logs load events under the statistics tag once register adds it to AdManager2's load callbacks:
 * start, success, failure with its error, and load duration.
 */
package com.ads

import com.logic.tools.bean.AdCall

/**
 * 记录每个广告请求的加载事件
 */
object StatisticsReporter : AdEventListener {

    @JvmStatic
    fun register() {
        AdManager2.addLoadCallback(this)
    }

    override fun onAdStart(adCall: AdCall) {
        LogFacade.log("statistics", "开始加载：$adCall")
    }

    override fun onAdSuccess(adCall: AdCall) {
        LogFacade.log("statistics", "加载成功：$adCall")
    }

    override fun onAdFailed(adCall: AdCall, adError: AdError2) {
        LogFacade.log("statistics", "加载失败：$adCall，$adError")
    }

    override fun onAdLoadTime(duration: Long, adCall: AdCall) {
        LogFacade.log("statistics", "加载耗时超过阈值：$duration，$adCall")
    }
}
