/*
 * Lets a hook veto a load by its source, type and ad id, and hear load results and displays. In
 * the tests, a hook that answers true for tx_native makes that load fail with code -200.
 */
package com.logic.tools

import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 广告拦截器：加载前决定是否拦截，并获知加载结果与展示
 */
interface IAdInterceptor {

    /** 返回 true 时不加载这个广告 */
    fun intercept(adSource: AdSource, adType: AdType, adId: String): Boolean

    fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String)

    fun adLoadFail(adSource: AdSource, adType: AdType, adId: String)

    fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?)
}
