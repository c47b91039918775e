/*
 * Shows loaded calls through their handlers, checking which handler class each module gets, what
 * the widgets display and which behaviour events are heard. Native ads go through present, which
 * builds a template container for AdPresentDispatcher. Full-screen, interstitial and reward ads go
 * through dispatch and AdDispatcher, some by way of the activity that ActivityLauncher starts,
 * which launched picks up. The fake SDK objects are driven with calls such as userClick and
 * userClose, and events(call) reads only that call's events.
 */
package com.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ads.AdLibTestSupport.Recorder
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kwad.sdk.api.KsAdVideoView
import com.kwad.sdk.api.KsNativeAd
import com.logic.tools.R
import com.logic.tools.bean.AdCall
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import com.bytedance.msdk.api.AdInventory as MInventory
import com.bytedance.msdk.api.nativeAd.TTNativeAd as MNativeAd
import com.bytedance.sdk.openadsdk.AdInventory as TtInventory
import com.kwad.sdk.api.AdInventory as KsInventory
import com.qq.e.comm.AdInventory as TxInventory

@RunWith(RobolectricTestRunner::class)
class AdShowingTest {
    private val recorder = Recorder()
    private lateinit var app: Application
    private val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
    /**
     * Holds every activity the test builds, so tearDown can pause them.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        app = AdLibTestSupport.setup()
        AdManager2.addBehaviorCallback(recorder)
    }

    @After
    fun tearDown() {
        AdManager2.removeBehaviorCallback(recorder)
        controllers.forEach { it.pause() } // TopActivityTracker keeps resumed activities across tests
    }

    /**
     * Waits only for state 3, so the module's inventory must be filled first or this times out. An
     * activity, if given, goes on activityRef before the call is enqueued.
     */
    private fun load(moduleId: Int, vararg extras: Pair<String, Any>, activity: Activity? = null): AdCall {
        val call = AdManager2.createAdCall(AdLibTestSupport.request(moduleId, *extras))
        activity?.let { call.activityRef = WeakReference(it) }
        AdManager2.enqueue(call)
        AdLibTestSupport.waitFor { call.state == 3 }
        return call
    }

    private fun events(call: AdCall) =
        synchronized(recorder.events) { recorder.events.filter { it.endsWith(":${call.tag}") }.map { it.substringBefore(':') } }

    private fun <T : Activity> started(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()

    private fun activity() = started(Activity::class.java)

    private fun launched(): Activity {
        // Takes the next activity start that the Application recorded, checks that it targets
        // LauncherActivity, then builds that activity from the same intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivityLauncher.LauncherActivity::class.java.name, intent.component!!.className)
        return started(ActivityLauncher.LauncherActivity::class.java, intent)
    }

    private fun created(call: AdCall, type: KClass<*>) =
        AdHandlerFactory.create(call)!!.also { assertEquals(type.java, it.javaClass) }

    private fun present(activity: Activity, call: AdCall, type: KClass<*>, layout: Int = R.layout.ad_style_native): FrameLayout {
        val host = FrameLayout(activity).also { activity.setContentView(it) }
        val container = TemplateAdViewContainer(host, StyleTemplate(layout))
        // Each call builds a fresh host as the content view, replacing earlier ads' views.
        AdPresentDispatcher().dispatch(activity, created(call, type), container, arrayOf(), call.tag, call.behaviorCallback!!)
        return host
    }

    private fun dispatch(context: Context, call: AdCall, type: KClass<*>) =
        AdDispatcher().dispatch(context, created(call, type), call.tag, call.behaviorCallback!!)

    // Looks a widget up without AdWidgetFinder.findView, which makes what it finds visible.
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /**
     * Throws when no such widget is present.
     */
    private inline fun <reified T : View> View.w(): T = find(T::class.java)!!

    private inline fun <reified T : TextView> View.text() = w<T>().text.toString()

    /**
     * Reads a private field by reflection to reach the SDK object a handler wraps, for example
     * interstitialAd inside the response bean.
     */
    private inline fun <reified T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /**
     * A feed ad with two 640x320 images, an 80x80 icon and a 2x2 logo; only the title changes
     * between uses.
     */
    private fun feedAd(title: String) = TTFeedAd().apply {
        this.title = title; description = "描述"; buttonText = "立即下载"; adLogo = bitmap
        imageList = listOf(TTImage("http://img/1.png", 640, 320), TTImage("http://img/2.png", 640, 320))
        icon = TTImage("http://img/icon.png", 80, 80)
    }

    @Test
    fun tencentScreenNativesLabelTheButtonByAppStatusAndClose() {
        // appStatus 4 with progress 35 shows as "35%" on the button, as asserted below.
        TxInventory.put("tx_part_screen_native", NativeUnifiedADData("半屏", "描述", "http://img/p.png", "http://img/i.png")
            .apply { isAppAd = true; appStatus = 4; progress = 35 })
        // appStatus 16 gives the button the re-download text asserted below.
        TxInventory.put("tx_full_screen_native", NativeUnifiedADData("全屏", "描述", "http://img/f.png", "http://img/i.png")
            .apply { isAppAd = true; appStatus = 16 })
        val partCall = load(202)
        val a = activity()
        val part = present(a, partCall, PartScreenNativeAd::class)
        assertEquals("35%", part.text<AdButtonView>())
        part.w<AdButtonView>().performClick()
        part.w<CloseWidget>().performClick()
        assertEquals(listOf("show", "complete", "click", "close"), events(partCall))
        // Closing a part-screen native finishes the activity that hosts it and empties the host.
        assertTrue(a.isFinishing)
        assertEquals(0, part.childCount)

        // KEY_HIDE_CLOSE hides the close widget, which is checked as GONE below.
        val fullCall = load(203, AdRequest.KEY_HIDE_CLOSE to true)
        val full = present(activity(), fullCall, FullScreenNativeAd::class)
        assertEquals("下载失败，重新下载", full.text<AdButtonView>())
        assertEquals(View.GONE, full.w<CloseWidget>().visibility)
        val title = full.w<AdTitleWidget>()
        title.performClick()
        // After release, the second title click is not reported, so only one click appears.
        fullCall.release()
        title.performClick()
        assertEquals(listOf("show", "complete", "click"), events(fullCall))

        // Without the SDK's container the binding fails: logged, and nothing reported.
        val bare = object : AdViewContainer {
            // This finder wraps a fresh FrameLayout that is never attached, and attachTo does
            // nothing.
            override val widgetHolder = AdWidgetFinder(FrameLayout(app))
            override val style = StyleTemplate(R.layout.ad_style_native)
            override fun attachTo(container: ViewGroup) {}
            override fun release() {}
        }
        mapOf(202 to PartScreenNativeAd::class, 203 to FullScreenNativeAd::class).forEach { (module, type) ->
            TxInventory.put(if (module == 202) "tx_part_screen_native" else "tx_full_screen_native", NativeUnifiedADData("t", "d", "", ""))
            val call = load(module)
            // Clears earlier logs so the check sees only this dispatch.
            ShadowLog.clear()
            AdPresentDispatcher().dispatch(activity(), created(call, type), bare, arrayOf(), call.tag, call.behaviorCallback!!)
            assertTrue(ShadowLog.getLogsForTag("Outer").any { it.msg.contains("渲染失败") })
            assertEquals(emptyList<String>(), events(call))
        }
    }

    @Test
    fun toutiaoSelfRenderedNativesFillWidgetsAndCloseByButtonOrDislike() {
        val feed = feedAd("信息流")
        TtInventory.put("tt_part_screen_native", feedAd("插屏"))
        TtInventory.put("tt_feed", feed)
        TtInventory.put("tt_full_screen_native", feedAd("全屏"))

        val partCall = load(102, AdRequest.KEY_USING_WHOLE_CLICK to true, AdRequest.KEY_HIDE_CLOSE to true)
        val part = present(activity(), partCall, ToutiaoSelfRenderFeedAd::class)
        assertEquals("立即下载", part.text<AdButtonView>())
        assertNotNull((part.w<AdLogoWidget>().getChildAt(0) as ImageView).drawable)
        assertEquals(View.GONE, part.w<CloseWidget>().visibility)
        // With KEY_USING_WHOLE_CLICK the template's root view takes the click; after release, a
        // second click there is not reported.
        part.getChildAt(0).performClick()
        partCall.release()
        part.getChildAt(0).performClick()
        assertEquals(listOf("show", "complete", "click"), events(partCall))

        val feedCall = load(104)
        val b = activity()
        val feedHost = present(b, feedCall, ToutiaoFeedPresenter::class)
        // Without the whole-click extra, a click on the root is not reported; no click appears in
        // the events.
        feedHost.getChildAt(0).performClick()
        val close = feedHost.w<CloseWidget>()
        // The first close is cancelled in the dislike dialog and leaves the ad in place; the
        // second ends with a chosen reason, which removes the ad, so close is heard once.
        close.performClick()
        feed.getDislikeDialog(b).userCancel()
        close.performClick()
        feed.getDislikeDialog(b).userSelect(0, "不感兴趣")
        assertEquals(listOf("show", "complete", "close"), events(feedCall))
        assertEquals(0, feedHost.childCount)

        // A finishing activity cannot take the ad: it goes to the activity that ActivityLauncher starts.
        val fullCall = load(103)
        // The activity is finished before presenting, so ActivityLauncher starts an activity, yet
        // the ad's views still fill the given host.
        val full = present(activity().apply { finish() }, fullCall, FeedAdPresenter::class)
        val launcher = launched()
        assertEquals("全屏", full.text<AdTitleWidget>())
        full.w<AdTitleWidget>().performClick()
        full.w<CloseWidget>().performClick()
        assertEquals(listOf("show", "complete", "click", "close"), events(fullCall))
        // Closing also finishes the launched activity.
        assertTrue(launcher.isFinishing)
        assertEquals(0, full.childCount)
    }

    @Test
    fun kuaishouVideoAndMediationNativesFillWidgetsAndReportEvents() {
        KsInventory.put("3010001", KsNativeAd().apply {
            // materialType 1 with a video url puts a KsAdVideoView inside ImageListWidget, as
            // found below.
            appName = "快手应用"; adDescription = "描述"; materialType = 1; setVideoUrl("http://v/1.mp4")
            appIconUrl = "http://img/k.png"; actionDescription = "打开"; sdkLogo = bitmap
        })
        val mAd = MNativeAd().apply {
            title = "聚合"; description = "描述"; adImageMode = 4; iconUrl = "http://img/m.png"
            imageList = listOf("http://img/1.png", "http://img/2.png", "http://img/3.png")
        }
        MInventory.put("m_native", mAd)

        val ksCall = load(301, AdRequest.KEY_HIDE_CLOSE to true)
        val ks = present(activity(), ksCall, KuaishouNativeViewBinder::class)
        assertEquals("快手应用", ks.text<AdTitleWidget>())
        assertEquals("打开", ks.text<AdButtonView>())
        val video = ks.w<ImageListWidget>().w<KsAdVideoView>()
        assertTrue(video.isSoundEnabled && video.isDataFlowAutoStart)
        assertEquals(View.GONE, ks.w<CloseWidget>().visibility)
        ks.w<AdButtonView>().performClick()
        assertEquals(listOf("show", "complete", "click"), events(ksCall))

        val mCall = load(401, AdRequest.KEY_USING_WHOLE_CLICK to true)
        val m = present(activity(), mCall, NativeAdRenderer::class)
        // mAd sets no button text or logo, yet the button reads 立即查看 and the logo reads "AD".
        assertEquals("立即查看", m.text<AdButtonView>())
        assertEquals("AD", (m.w<AdLogoWidget>().getChildAt(0) as TextView).text.toString())
        val title = m.w<AdTitleWidget>()
        m.getChildAt(0).performClick()
        val close = m.w<CloseWidget>()
        close.performClick()
        // Refusing in the dislike dialog keeps the ad; choosing a reason removes it and leaves the
        // host empty.
        mAd.getShownDislikeDialog()!!.userRefuse()
        close.performClick()
        mAd.getShownDislikeDialog()!!.userSelect(0, "不感兴趣")
        assertEquals(0, m.childCount)
        // The call is released before the title click, so the only click reported is the earlier
        // root click.
        mCall.release()
        title.performClick()
        assertEquals(listOf("show", "complete", "click", "close"), events(mCall))
    }

    @Test
    fun fullScreenAdsShowThroughAdDispatcherAndReportEvents() {
        // SdkInitializer registers the tracker once per JVM, on the first test's Application.
        TopActivityTracker.register()
        val express = TTNativeExpressAd()
        TtInventory.put("tt_full_screen", express)
        TxInventory.put("tx_video", 2)
        MInventory.put("m_full_screen", true)
        val a = activity()

        val ttCall = load(108)
        dispatch(a, ttCall, ToutiaoFullScreenExpressAd::class)
        // The express ad reports show, then the click, then close once a dislike reason is chosen.
        express.userClick()
        express.userOpenDislike()!!.userSelect(0, "不感兴趣")
        assertEquals(listOf("show", "click", "close"), events(ttCall))

        val txCall = load(211)
        dispatch(a, txCall, TencentFullScreenAdLoader::class)
        // The Tencent interstitial is reached through its private field in the response bean.
        val txAd = field<UnifiedInterstitialAD>(txCall.response!!.adBean!!, "interstitialAd")
        txAd.userClick()
        txAd.userClose()
        assertEquals(listOf("show", "click", "close"), events(txCall))

        val mCall = load(408, activity = a)
        val mAd = mCall.response!!.adBean as TTInterstitialAd
        // Dispatched from the Application, the mediation interstitial reports nothing until the
        // activity that ActivityLauncher starts is built.
        dispatch(app, mCall, InterstitialAdapter::class)
        assertEquals(emptyList<String>(), events(mCall))
        val launcher = launched()
        mAd.userClick()
        mAd.userClose()
        assertEquals(listOf("show", "click", "close"), events(mCall))
        // Closing finishes the launched activity.
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun rewardVideosReportEventsAndTheLaunchedActivityFinishesOnCloseOrSkip() {
        TxInventory.put("tx_reward_video", "reward")
        val tt = TTRewardVideoAd()
        TtInventory.put("tt_reward_video", tt)
        MInventory.put("m_reward_video", "fill")

        val txCall = load(209)
        // From the Application, this reward video runs in a launched activity that stays open
        // through the reward and the click and finishes on close.
        dispatch(app, txCall, RewardVideoHandler::class)
        val txLauncher = launched()
        val txAd = field<RewardVideoAD>(txCall.response!!.adBean!!, "rewardVideoAd")
        txAd.completeVideo()
        txAd.userClick()
        assertFalse(txLauncher.isFinishing)
        txAd.userClose()
        assertEquals(listOf("show", "reward", "click", "close"), events(txCall))
        assertTrue(txLauncher.isFinishing)

        val ttCall = load(109)
        dispatch(activity(), ttCall, ToutiaoRewardVideoAd::class)
        tt.userClickBar()
        // Calls the stored reward listener directly to produce the reward event.
        field<TTRewardVideoAd.RewardAdInteractionListener>(tt, "listener").onRewardVerify(false, 0, "", 0, "")
        tt.completeVideo()
        tt.userClose()
        // Events follow the order of the calls: the bar click comes before the reward, and
        // completing the video adds no event.
        assertEquals(listOf("show", "click", "reward", "close"), events(ttCall))

        val mCall = load(409)
        val mAd = mCall.response!!.adBean as TTRewardAd
        dispatch(app, mCall, RewardVideoAdapter::class)
        val mLauncher = launched()
        mAd.completeVideo()
        // For this reward video, a skip already finishes the launched activity before close.
        mAd.userSkip()
        assertTrue(mLauncher.isFinishing)
        mAd.userClose()
        assertEquals(listOf("show", "reward", "skip", "close"), events(mCall))
    }

    @Test
    fun splashShowsInTheSplashTemplateAndReportsClickAndClose() {
        TxInventory.put("tx_splash", 0L)
        val a = activity()
        val call = load(210, activity = a)
        val host = present(a, call, SplashAdHandler::class, R.layout.ad_style_splash)
        val box = host.w<SplashAdContainer>()
        // The splash view is the only child of SplashAdContainer until the ad is skipped.
        assertEquals(1, box.childCount)
        val ad = field<SplashAD>(call.response!!.adBean!!, "splashAd")
        ad.userClick()
        ad.userSkip()
        assertEquals(0, box.childCount)
        // For the splash, complete is heard before show, unlike the natives, where show comes
        // first.
        assertEquals(listOf("complete", "show", "click", "close"), events(call))
    }
}
