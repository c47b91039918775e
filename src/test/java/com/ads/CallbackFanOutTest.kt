/*
 * Checks how the library fans one ad event out to many receivers. The composite behaviour callback
 * and the load-event dispatcher each ignore a second registration of the same object, and each
 * delivers in registration order. They also tolerate a receiver that adds or removes receivers
 * while an event is being delivered. Interceptors registered on AdManager2 are kept per
 * registration. The intercepting callback reads source, type and id from the call's response. The
 * behaviour logger writes each event under the "Outer" log tag.
 */
package com.ads

import com.ads.AdLibTestSupport.request
import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdCall
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallbackFanOutTest {

    @Test
    fun behaviourCallbacksRunInOrderOnceEachOverASnapshot() {
        val composite = CompositeAdBehaviorCallback()
        val heard = mutableListOf<String>()
        val late = object : AdBehaviorCallback {
            override fun onAdClick(adCall: AdCall) { heard += "late" }
        }
        val first = object : AdBehaviorCallback {
            override fun onAdClick(adCall: AdCall) { heard += "first"; composite.addCallback(late) }
            override fun onAdClose(adCall: AdCall) { heard += "close"; composite.removeCallback(this) }
        }
        val second = object : AdBehaviorCallback {
            override fun onAdClick(adCall: AdCall) { heard += "second" }
        }
        composite.addCallback(first)
        composite.addCallback(second)
        // Registering first a second time adds nothing: each click below reaches first only once.
        composite.addCallback(first)
        val call = AdCall(request(1))
        // First adds late while this click is being delivered, yet late is not heard this round,
        // so delivery walks a copy of the list taken before the event.
        composite.onAdClick(call)
        assertEquals(listOf("first", "second"), heard)
        composite.onAdClick(call)
        // On the next click late is heard last, after the two earlier receivers, in the order it
        // was added.
        assertEquals(listOf("first", "second", "first", "second", "late"), heard)
        // First removes itself inside onAdClose. Second and late keep the interface's default
        // onAdClose, so the second close produces nothing and "close" is counted once.
        composite.onAdClose(call)
        composite.onAdClose(call)
        assertEquals(1, heard.count { it == "close" })
    }

    @Test
    fun loadEventsReachEachListenerOnce() {
        val dispatcher = AdEventDispatcher()
        val heard = mutableListOf<String>()
        val listener = object : AdEventListener {
            override fun onAdFailed(adCall: AdCall, adError: AdError2) { heard += "failed ${adError.failCode}" }
            override fun onAdLoadTime(duration: Long, adCall: AdCall) { heard += "time $duration" }
            override fun onAdRemove(adCall: AdCall) { heard += "remove"; dispatcher.removeListener(this) }
        }
        dispatcher.addListener(listener)
        // The duplicate add is ignored: each event below is recorded once.
        dispatcher.addListener(listener)
        val call = AdCall(request(1))
        dispatcher.onAdFailed(call, AdError2(-2))
        dispatcher.onAdLoadTime(3100, call)
        // The listener removes itself during onAdRemove, so the second onAdRemove reaches no one.
        dispatcher.onAdRemove(call)
        dispatcher.onAdRemove(call)
        assertEquals(listOf("failed -2", "time 3100", "remove"), heard)
    }

    @Test
    fun aShowIsToldToEveryInterceptorAndLogged() {
        AdLibTestSupport.setup()
        val shown = mutableListOf<String>()
        val interceptor = object : IAdInterceptor {
            override fun intercept(adSource: AdSource, adType: AdType, adId: String) = false
            override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {}
            override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {}
            override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) { shown += "$adSource $adType $adId" }
        }
        AdManager2.addInterceptor(interceptor)
        // Unlike the callbacks above, the interceptor list keeps both registrations, so each show
        // is recorded twice.
        AdManager2.addInterceptor(interceptor)
        val call = AdCall(request(1))
        // The call has no response yet, so source, type and id all reach the interceptor as null.
        InterceptingAdBehaviorCallback().onAdShow(call)
        // The response's module info carries the Kuaishou and Native codes and id "42". The
        // interceptor receives them turned back into the enum values.
        call.response = AdResponse(call.tag, ModuleInfo(1, AdSource.Kuaishou.code, AdType.Native.code, "42"))
        InterceptingAdBehaviorCallback().onAdShow(call)
        assertEquals(listOf("null null null", "null null null", "Kuaishou Native 42", "Kuaishou Native 42"), shown)

        AdBehaviorLogger().onAdClose(call)
        // The message must match exactly: the "[ad-lib]->" prefix, the event name, the full-width
        // comma and the call's toString.
        assertTrue(ShadowLog.getLogsForTag("Outer").any { it.msg == "[ad-lib]->onAdClose，adCall：$call" })
    }
}
