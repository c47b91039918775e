/*
 * Fans each ad event out to a list of registered callbacks, so an ad can be handed a single
 * AdBehaviorCallback while several listeners receive its events. Callbacks are added and removed
 * by equality, and every dispatch iterates a copy of the list.
 */
package com.ads

import com.logic.tools.bean.AdCall

/**
 *
 * @desc：广告、回调、管理
 *
 */

class CompositeAdBehaviorCallback : AdBehaviorCallback {

    private val callbacks: MutableList<AdBehaviorCallback> = mutableListOf()

    // 辅助方法，获取回调列表的快照，用于实际的迭代和方法调用
    private val snapshotCallbacks: List<AdBehaviorCallback>
        get() {
            // Because a copy is iterated, a callback that adds or removes callbacks during
            // dispatch affects only later events and does not disturb the loop in progress.
            return callbacks.toList()
        }

    // 向列表中添加回调
    fun addCallback(callback: AdBehaviorCallback) {
        // A duplicate is ignored, so a callback registered twice is still notified once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    // 从列表中删除回调
    fun removeCallback(callback: AdBehaviorCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    // 实现接口方法
    override fun onAdShow(adCall: AdCall) {
        snapshotCallbacks.forEach {
            it.onAdShow(adCall)
        }

    }

    override fun onAdComplete(adCall: AdCall) {
        snapshotCallbacks.forEach {
            it.onAdComplete(adCall)
        }
    }

    override fun onRewardVerify(adCall: AdCall) {
        snapshotCallbacks.forEach {
            it.onRewardVerify(adCall)
        }

    }

    override fun onAdSkipped(adCall: AdCall) {
        snapshotCallbacks.forEach {
            it.onAdSkipped(adCall)
        }
    }

    override fun onAdClick(adCall: AdCall) {
        snapshotCallbacks.forEach {
            it.onAdClick(adCall)
        }
    }

    override fun onAdClose(adCall: AdCall) {
        snapshotCallbacks.forEach {
            it.onAdClose(adCall)
        }
    }

}
