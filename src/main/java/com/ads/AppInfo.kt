/*
 * Runs one ad request by module id: the module table is read once and cached, the id's row is
 * copied into a fresh ModuleInfo for the request's loader, and the loader's outcome goes to the
 * request's listener.
 */
package com.ads

import android.content.Context
import com.logic.tools.R

/**
 * 按广告模块表（res/raw/ad_modules，每行：模块id,广告源,线上广告类型,广告id）执行一次请求
 */
object AppInfo {
    /** 模块表里没有这个模块id */
    const val ERROR_UNKNOWN_MODULE = -100

    private var modules: Map<Int, ModuleInfo>? = null

    /**
     * Blank lines and # lines are skipped; "12, 1, 3, abc" becomes key 12 with ModuleInfo(12, 1,
     * 3, "abc"). Extra fields are ignored, a repeated id keeps its last line, and a short line or
     * a non-number field throws.
     */
    private fun readModules(context: Context): Map<Int, ModuleInfo> =
        context.resources.openRawResource(R.raw.ad_modules).bufferedReader().useLines { lines ->
            lines.map { it.trim() }
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { it.split(",").map(String::trim) }
                .associate { (id, source, type, adId) -> id.toInt() to arrayOf(source, type, adId) }
                .mapValues { (id, v) -> ModuleInfo(id, v[0].toInt(), v[1].toInt(), v[2]) }
        }

    @JvmStatic
    fun dispatch(request: SdkRequest) {
        val table = modules ?: readModules(request.context).also { modules = it }
        val row = table[request.moduleId] ?: run {
            LogFacade.log("ad-lib", "广告模块表里没有模块：${request.moduleId}")
            request.listener.onLoadError(ERROR_UNKNOWN_MODULE)
            return
        }
        // Each request gets its own copy, so the loaded ads stay with the request that loaded them.
        val moduleInfo = ModuleInfo(row.getModuleId(), row.getAdSourceType(), row.getOnlineAdvType(), row.getAdId())
        // This is set before load because the loader's getters read this lateinit field.
        request.sdkLoader.moduleInfo = moduleInfo
        request.sdkLoader.load(object : SdkLoader.SdkListener {
            override fun onSuccess(items: ConfigItemList) {
                moduleInfo.items = items
                request.listener.onLoadResult(true, moduleInfo)
            }

            override fun onFailure(errorCode: Int) {
                request.listener.onLoadError(errorCode)
            }
        })
    }
}
