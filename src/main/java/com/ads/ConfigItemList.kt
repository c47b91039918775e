/*
 * Holds loaded ads by ad id in first-added order; first returns the earliest ad and skips empty
 * groups.
 */
package com.ads

/**
 * 一次请求加载到的广告，按广告id分组并保持顺序
 */
class ConfigItemList {
    private val items = LinkedHashMap<String, MutableList<Any>>()

    fun addItems(adId: String, list: List<Any>) {
        items.getOrPut(adId) { mutableListOf() }.addAll(list)
    }

    fun first(): Any? = items.values.firstOrNull { it.isNotEmpty() }?.first()
}
