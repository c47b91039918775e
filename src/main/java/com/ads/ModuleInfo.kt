/*
 * One row of the module table: module id, source and type codes, and ad id. items stays null until
 * AppInfo.dispatch stores the loaded ads.
 */
package com.ads

/**
 * 广告模块表的一行（模块id -> 广告源、线上广告类型、广告id），请求成功后带上加载到的广告
 */
class ModuleInfo(
    private val moduleId: Int,
    private val adSourceType: Int,
    private val onlineAdvType: Int,
    private val adId: String
) {
    var items: ConfigItemList? = null

    fun getModuleId() = moduleId
    fun getAdSourceType() = adSourceType
    fun getOnlineAdvType() = onlineAdvType
    fun getAdId() = adId

    override fun toString(): String {
        return "ModuleInfo(moduleId=$moduleId, adSourceType=$adSourceType, onlineAdvType=$onlineAdvType, adId=$adId)"
    }
}
