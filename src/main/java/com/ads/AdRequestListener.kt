/*
 * Bridges one loader run back to its AdCall. It sets state 2 on start, and state 3 with an
 * AdResponse on success, and fans each event out through adCall.dispatch. On success or error it
 * frees a pendingCount slot and wakes the dispatch worker. loadAd makes a new instance every time,
 * so the start time and notified flag belong to one load.
 */
package com.ads

import android.os.SystemClock
import com.logic.tools.bean.AdCall

class AdRequestListener(private val adCall: AdCall):AdListener {

    private var loadStartTime: Long = 0L

    private var notified: Boolean = false

    /**
     * 仅供测试使用
     */
    override fun onAdSuccess(adBean: Any) {
        val response = AdResponse(adCall.tag,adBean)
        adCall.state = 3
        adCall.response = response
        LogFacade.log("ad-lib", "测试请求广告成功：$adCall")
        adCall.dispatch {
            it.onAdSuccess(adCall)
        }
        AdManager2.pendingCount.getAndDecrement()
        AdManager2.unparkWorker()
    }

    private fun logLoadDuration() {
        val callTime = SystemClock.elapsedRealtime() - loadStartTime
        LogFacade.log("ad-lib", "请求广告：$adCall，请求完成时长：$callTime")
    }

    override fun onProcessStart() {
        loadStartTime = SystemClock.elapsedRealtime()
        LogFacade.log("ad-lib", "开始处理广告请求：$adCall")
        adCall.state = 2
        adCall.dispatch {
            it.onAdStart(adCall)
        }
    }

    fun setNotified(value: Boolean) {
        notified = value
    }

    fun isNotified() = notified

    override fun onProgress(progress: Long) {
        // Fires onAdLoadTime once per load, on the first progress at or past loadTimeThreshold.
        // For example, threshold 3000 with progress 1000, 2000, 3000 and 4000 notifies only at
        // 3000.
        if (progress >= adCall.loadTimeThreshold && !isNotified()) {
            LogFacade.log(
                "ad-lib",
                "请求广告时长（$progress）触发通知：$adCall"
            )
            adCall.dispatch {
                it.onAdLoadTime(progress, adCall)
            }
            setNotified(true)
        }
    }

    override fun onLoadResult(result: Boolean, moduleInfo: ModuleInfo?) {
        // A null moduleInfo is handled as error -300, and the result flag is not consulted either
        // way.
        moduleInfo ?: run {
            onLoadError(-300)
            return
        }

        logLoadDuration()
        val response = AdResponse(adCall.tag,moduleInfo)
        adCall.state = 3
        adCall.response = response
        LogFacade.log("ad-lib", "请求广告成功：$adCall")
        adCall.dispatch {
            it.onAdSuccess(adCall)
        }
        // The decrement comes before unpark, so the woken worker already sees the freed slot.
        AdManager2.pendingCount.getAndDecrement()
        AdManager2.unparkWorker()
    }

    override fun onFinished() {}

    override fun onLoadError(errorCode: Int) {
        logLoadDuration()
        LogFacade.log("ad-lib", "请求广告失败：$adCall，errorCode: $errorCode")
        adCall.dispatch {
            it.onAdFailed(adCall, AdError2(errorCode))
        }
        adCall.release()
        AdManager2.pendingCount.getAndDecrement()
        AdManager2.unparkWorker()
    }
}
