/*
 * Listener whose callbacks all default to no-ops except onFinished, which every implementer must
 * supply.
 */
package com.ads

interface AdListener : AdEvents.Listener {

    override fun onAdLoaded(adBean: Any?) {}

    override fun onError(error: AdErrorInfo?) {}

    override fun onAdShown(adBean: Any?) {}

    override fun onAdClosed(adBean: Any?) {}

    fun onAdClicked(adBean: Any) {}

    fun onRequestCost(duration: Long) {}

    fun onFinished()

}
