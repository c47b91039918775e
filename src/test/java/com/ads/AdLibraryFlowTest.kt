/*
 * Follows one native ad from start to finish. A call for module 201 is enqueued, loads from the
 * tx_native entry as a Tencent native ad, and is then shown through a style template, clicked and
 * closed. The recorder checks the order of load and behaviour events at each step.
 */
package com.ads

import android.app.Activity
import android.widget.FrameLayout
import com.ads.AdLibTestSupport.Recorder
import com.logic.tools.R
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.AdInventory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLibraryFlowTest {
    private val recorder = Recorder()

    @After
    fun tearDown() {
        // The listeners sit on the AdManager2 singleton, so they are removed after the test to
        // keep this recorder out of later tests.
        AdManager2.removeLoadCallback(recorder)
        AdManager2.removeBehaviorCallback(recorder)
    }

    @Test
    fun enqueuedCallLoadsThroughTheModuleTableAndShowsInWidgets() {
        AdLibTestSupport.setup()
        AdManager2.addLoadCallback(recorder)
        AdManager2.addBehaviorCallback(recorder)
        AdInventory.put("tx_native", NativeUnifiedADData("标题", "描述", "http://img/1.png", "http://img/icon.png"))

        val adCall = AdManager2.createAdCall(AdLibTestSupport.request(201))
        AdManager2.enqueue(adCall)
        // Loading runs off the test thread, so the test waits for the success event instead of
        // checking at once.
        AdLibTestSupport.waitFor { "success" in recorder.names() }

        assertEquals(listOf("start", "success"), recorder.names())
        val response = adCall.response!!
        assertEquals(com.logic.tools.bean.AdSource.Tencent, response.adSource)
        assertEquals(com.logic.tools.bean.AdType.Native, response.adType)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FrameLayout(activity)
        activity.setContentView(host)
        val container = TemplateAdViewContainer(host, StyleTemplate(R.layout.ad_style_native))
        val handler = AdHandlerFactory.create(adCall)!!
        AdPresentDispatcher().dispatch(activity, handler, container, arrayOf(), adCall.tag, adCall.behaviorCallback!!)

        val title = container.widgetHolder.findView(AdTitleWidget::class.java)!!
        assertEquals("标题", title.text.toString())
        assertEquals("浏览", container.widgetHolder.findView(AdButtonView::class.java)!!.text.toString())
        title.performClick()
        container.widgetHolder.findView(CloseWidget::class.java)!!.performClick()
        // show and complete are heard on presenting, before the title click and the close click.
        assertEquals(listOf("start", "success", "show", "complete", "click", "close"), recorder.names())
        // State 4 means the call was taken for showing. Closing leaves the call in that state, but
        // it removes the ad view from the host.
        assertEquals(4, adCall.state)
        assertEquals(0, host.childCount)
    }
}
