/*
 * Wraps one successful request result; when it is a ModuleInfo, its first loaded ad, source code,
 * type code and ad id fill the fields.
 */
package com.ads

import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 一次成功请求的结果。bean 为模块请求结果（ModuleInfo）时，广告、来源、类型和广告 id 都取自它；
 * 否则 bean 就是广告本身。
 */
class AdResponse(val tag: String, bean: Any) {

    private val moduleInfo = bean as? ModuleInfo

    /** 第三方 SDK 的广告对象 */
    val adBean: Any? = moduleInfo?.items?.first() ?: bean

    /**
     * A bean that is not a ModuleInfo gets its source and type from code 0.
     */
    val adSource: AdSource = AdSource.fromCode(moduleInfo?.getAdSourceType() ?: 0)

    val adType: AdType = AdType.fromCode(moduleInfo?.getOnlineAdvType() ?: 0)

    val adId: String? = moduleInfo?.getAdId()

    override fun toString(): String {
        return "AdResponse(tag=$tag, adSource=$adSource, adType=$adType, adId=$adId, adBean=$adBean)"
    }
}
