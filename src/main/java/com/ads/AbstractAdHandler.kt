package com.ads

import android.app.Activity
import com.logic.tools.bean.AdCall

/**
 * bind() must run before any getter; otherwise the lateinit fields throw
 * UninitializedPropertyAccessException.
 */
abstract class AbstractAdHandler<T : Any> {
    private lateinit var adCall: AdCall
    private lateinit var adResponse: AdResponse
    private lateinit var adBean: T

    fun bind(adCall: AdCall) {
        this.adCall = adCall
        // Throws if the call carries no response.
        this.adResponse = adCall.getResponse()!!
        // The cast to T is unchecked because of erasure, so a wrong bean type only fails where it
        // is first used.
        this.adBean = this.adResponse.getBean() as T
    }

    fun getAdBean(): T = adBean
    fun getAdCall(): AdCall = adCall
    fun getAdResponse(): AdResponse = adResponse

    abstract fun matchesResponse(adResponse: AdResponse): Boolean

    /**
     * 显示广告，加入自定义组件
     */
    abstract fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdContainerView,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    )

    /**
     * 显示广告，不加入自定义组件
     */
    abstract fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback)

    abstract fun destroy2()
}
