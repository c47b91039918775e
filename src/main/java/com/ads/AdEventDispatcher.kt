/*
 * Fans out ad lifecycle events to a list of registered AdEventListener instances. It implements
 * the same interface, so it can be passed wherever a single listener is expected. Each callback
 * takes a copy of the list and then calls every listener in the order they were added.
 */
package com.ads

import com.logic.tools.bean.AdCall

class AdEventDispatcher : AdEventListener {
    private val listeners = ArrayList<AdEventListener>()

    /**
     * Iterating over a copy lets a listener add or remove listeners during a callback without a
     * ConcurrentModificationException. Such changes take effect from the next event.
     */
    private fun snapshot(): List<AdEventListener> = listeners.toList()

    override fun onAdRequest(adCall: AdCall) {
        for (obj in snapshot()) obj.onAdRequest(adCall)
    }

    override fun onAdFailed(adCall: AdCall, adError: AdError2) {
        for (obj in snapshot()) obj.onAdFailed(adCall, adError)
    }

    override fun onAdDisplayed(adCall: AdCall) {
        for (obj in snapshot()) obj.onAdDisplayed(adCall)
    }

    override fun onAdDismissed(adCall: AdCall) {
        for (obj in snapshot()) obj.onAdDismissed(adCall)
    }

    override fun onAdPlayProgress(playedTime: Long, adCall: AdCall) {
        for (obj in snapshot()) obj.onAdPlayProgress(playedTime, adCall)
    }

    override fun onAdStart(adCall: AdCall) {
        for (obj in snapshot()) obj.onAdStart(adCall)
    }

    override fun onAdSuccess(adCall: AdCall) {
        for (obj in snapshot()) obj.onAdSuccess(adCall)
    }

    override fun onAdLoadTime(duration: Long, adCall: AdCall) {
        for (obj in snapshot()) obj.onAdLoadTime(duration, adCall)
    }

    override fun onAdRemove(adCall: AdCall) {
        for (obj in snapshot()) obj.onAdRemove(adCall)
    }

    fun clear() {
        listeners.clear()
    }

    fun addListener(listener: AdEventListener) {
        // Duplicates are skipped, so a listener added twice still receives each event only once,
        // and one removeListener call detaches it.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AdEventListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
