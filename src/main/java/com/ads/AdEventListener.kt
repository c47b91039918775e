/*
 * Declares the callbacks for an ad's life, from request through load, display, play progress,
 * dismissal and removal. Every method has an empty default body, so an implementer overrides only
 * the events it cares about.
 */
package com.ads

import com.logic.tools.bean.AdCall

interface AdEventListener {

    //广告请求
    fun onAdRequest(adCall: AdCall) {

    }

    //广告请求失败
    fun onAdFailed(adCall: AdCall, adError: AdError2) {

    }

    //广告展示
    fun onAdDisplayed(adCall: AdCall) {

    }

    fun onAdDismissed(adCall: AdCall) {

    }

    //广告播放进度
    fun onAdPlayProgress(duration: Long, adCall: AdCall) {

    }

    //广告开始加载
    fun onAdStart(adCall: AdCall) {

    }

    //广告加载成功
    fun onAdSuccess(adCall: AdCall) {

    }

    //广告加载时长超过阈值
    fun onAdLoadTime(duration: Long, adCall: AdCall) {

    }

    //广告被抛弃
    fun onAdRemove(adCall: AdCall) {

    }
}
