/*
 * Drives each ad network's loader through AdLoaderFactory, the way TimerAdLoader does. A test
 * first puts a fill for an ad id into that network's AdInventory. It then checks which loader
 * class the factory picks and what single result reaches the callbacks. A second load of the same
 * id reports the inventory's NO_FILL_CODE, so one fill serves one load. Each network's listener
 * adapters are also called directly with null, empty or oversized results, which map to the
 * library's error codes. Splash, banner and interstitial loads are also run with a plain
 * Application context and, where the test needs one, an Activity.
 */
package com.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.kwad.sdk.api.KsNativeAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass
import com.bytedance.msdk.api.AdInventory as MsdkInventory
import com.bytedance.sdk.openadsdk.AdInventory as TtInventory
import com.kwad.sdk.api.AdInventory as KsInventory
import com.qq.e.comm.AdInventory as QqInventory

@RunWith(RobolectricTestRunner::class)
class NetworkLoadersTest {
    /**
     * A new Application per test, from the shared setup.
     */
    private lateinit var app: Application
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        app = AdLibTestSupport.setup()
        // Only created, never resumed, so this activity is not the tracker's top activity.
        activity = Robolectric.buildActivity(Activity::class.java).create().get()
    }

    /** Loads as TimerAdLoader does; returns the one result: the ad, or the AdError2's code. */
    private fun load(source: AdSource, type: AdType, loader: KClass<*>, adId: String, context: Context = app): Any {
        // A thread-safe list, because the callbacks may run on the library's background threads
        // while the test thread polls.
        val results = java.util.concurrent.CopyOnWriteArrayList<Any>()
        val adLoader = AdLoaderFactory.create(source, type)!!
        // Fails if the factory picked a different loader class for this source and type.
        assertEquals(loader, adLoader::class)
        adLoader.loadWithCallbacks(context, AdLibTestSupport.request(990), adId, { results += it }, { results += it.failCode })
        AdLibTestSupport.waitFor(8000) { results.isNotEmpty() } // an interstitial polls up to 6 s
        // Exactly one callback: a loader must not report both an ad and an error, or report twice.
        assertEquals(1, results.size)
        return results[0]
    }

    /**
     * Records what a listener adapter delivers: the ad, or the error's failCode.
     */
    private class Sink<T> : AdLoadListener<T> {
        val got = mutableListOf<Any?>()
        override fun onLoaded(ad: T) { got += ad }
        override fun onError(error: AdError2) { got += error.failCode }
    }

    /**
     * single() throws unless the adapter delivered exactly one result.
     */
    private fun <T> outcome(call: (AdLoadListener<T>) -> Unit): Any? = Sink<T>().also(call).got.single()

    @Test
    fun toutiaoLoadersDeliverTheOneAdAndTurnOddListsAndTimeoutsIntoMinus200() {
        // Feed and FullScreenNative both go to FeedAdLoader. PartScreenNative has a loader of its
        // own.
        listOf(
            Triple(AdType.Feed, FeedAdLoader::class, TTFeedAd()),
            Triple(AdType.FullScreenNative, FeedAdLoader::class, TTFeedAd()),
            Triple(AdType.PartScreenNative, ToutiaoFeedLoader::class, TTFeedAd()),
            Triple(AdType.FullScreen, ToutiaoFullScreenAdLoader::class, TTNativeExpressAd()),
            Triple(AdType.RewardVideo, ToutiaoRewardVideoAdLoader::class, TTRewardVideoAd()),
            Triple(AdType.Splash, ToutiaoSplashAdLoader::class, TTSplashAd()),
        ).forEach { (type, loader, ad) ->
            TtInventory.put("lt_tt_$type", ad)
            // The first load takes the fill. The second finds none and reports NO_FILL_CODE.
            assertSame(ad, load(AdSource.Toutiao, type, loader, "lt_tt_$type"))
            assertEquals(TtInventory.NO_FILL_CODE, load(AdSource.Toutiao, type, loader, "lt_tt_$type"))
        }
        TtInventory.put("lt_tt_timeout", TtInventory.SPLASH_TIMEOUT)
        // The timeout marker put for a splash id makes the splash loader fail with -200.
        assertEquals(-200, load(AdSource.Toutiao, AdType.Splash, ToutiaoSplashAdLoader::class, "lt_tt_timeout"))

        // Null, empty and two-ad lists all fail with -200: the adapter accepts exactly one ad.
        for (list in listOf(null, mutableListOf(), mutableListOf(TTFeedAd(), TTFeedAd()))) {
            assertEquals(-200, outcome<TTFeedAd> { FeedAdLoader.FeedAdListenerAdapter("lt", it).onFeedAdLoad(list) })
        }
        for (list in listOf(null, mutableListOf(), mutableListOf(TTNativeExpressAd(), TTNativeExpressAd()))) {
            assertEquals(-200, outcome<TTNativeExpressAd> { ToutiaoFullScreenAdLoader.ToutiaoFullScreenAdListener(it).onNativeExpressAdLoad(list) })
        }
    }

    @Test
    fun tencentLoadersDeliverTheAdAndFailWithMinus200WithoutActivityOrVideo() {
        // Native and PartScreenNative share NativeAdLoader. FullScreenNative uses
        // TencentNativeLoader.
        listOf(
            AdType.Native to NativeAdLoader::class,
            AdType.PartScreenNative to NativeAdLoader::class,
            AdType.FullScreenNative to TencentNativeLoader::class,
        ).forEach { (type, loader) ->
            val ad = NativeUnifiedADData("t", "d", "http://img/1.png", "http://img/icon.png")
            QqInventory.put("lt_tx_$type", ad)
            assertSame(ad, load(AdSource.Tencent, type, loader, "lt_tx_$type"))
            assertEquals(QqInventory.NO_FILL_CODE, load(AdSource.Tencent, type, loader, "lt_tx_$type"))
        }
        val view = NativeExpressADView(app)
        QqInventory.put("lt_tx_banner", view)
        // The banner loader delivers the express view wrapped in a TencentBannerAd.
        assertSame(view, (load(AdSource.Tencent, AdType.BannerNative, BannerNativeAdLoader::class, "lt_tx_banner") as TencentBannerAd).adView)
        assertEquals(QqInventory.NO_FILL_CODE, load(AdSource.Tencent, AdType.BannerNative, BannerNativeAdLoader::class, "lt_tx_banner"))

        QqInventory.put("lt_tx_reward", "reward")
        // The reward loader delivers its own RewardVideoLoader2 rather than an SDK object.
        assertTrue(load(AdSource.Tencent, AdType.RewardVideo, TencentRewardVideoLoader::class, "lt_tx_reward") is RewardVideoLoader2)
        assertEquals(QqInventory.NO_FILL_CODE, load(AdSource.Tencent, AdType.RewardVideo, TencentRewardVideoLoader::class, "lt_tx_reward"))

        QqInventory.put("lt_tx_splash", 1L)
        // With the Application as context the splash load fails with -200. The same fill is still
        // there for the Activity load below, which delivers a SplashAdPresenter.
        assertEquals(-200, load(AdSource.Tencent, AdType.Splash, SplashAdLoader::class, "lt_tx_splash"))
        assertTrue(load(AdSource.Tencent, AdType.Splash, SplashAdLoader::class, "lt_tx_splash", activity) is SplashAdPresenter)
        assertEquals(QqInventory.NO_FILL_CODE, load(AdSource.Tencent, AdType.Splash, SplashAdLoader::class, "lt_tx_splash", activity))

        // SdkInitializer registers the top-activity tracker once per JVM, on the first test's Application
        val top = Robolectric.buildActivity(Activity::class.java).setup()
        // Registers the tracker only if it does not already report this activity. Pausing and
        // resuming then makes this activity top.
        if (TopActivityTracker.topActivity !== top.get()) { TopActivityTracker.register(); top.pause().resume() }
        // Two fills under one id let three loads show three outcomes: an ad, then -200, then no
        // fill once both are used.
        QqInventory.put("lt_tx_video", 2)
        QqInventory.put("lt_tx_video", 1)
        assertTrue(load(AdSource.Tencent, AdType.Video, TencentVideoAdLoader::class, "lt_tx_video") is TencentInterstitialAd)
        assertEquals(-200, load(AdSource.Tencent, AdType.Video, TencentVideoAdLoader::class, "lt_tx_video"))
        assertEquals(QqInventory.NO_FILL_CODE, load(AdSource.Tencent, AdType.Video, TencentVideoAdLoader::class, "lt_tx_video"))
        // Paused so the tracker stops reporting this activity as top.
        top.pause()

        // Null, empty and a null onNoAD error all reach the listener as -200.
        assertEquals(-200, outcome<NativeUnifiedADData> { NativeAdListener(it).onADLoaded(null) })
        assertEquals(-200, outcome<NativeUnifiedADData> { NativeAdListener(it).onADLoaded(emptyList()) })
        assertEquals(-200, outcome<NativeUnifiedADData> { NativeAdListener(it).onNoAD(null) })
    }

    @Test
    fun kuaishouNativeLoaderDeliversTheAdAndTurnsEmptyListsIntoMinus200() {
        val ad = KsNativeAd()
        KsInventory.put("3019901", ad)
        assertSame(ad, load(AdSource.Kuaishou, AdType.Native, KuaishouNativeLoader::class, "3019901"))
        assertEquals(KsInventory.NO_FILL_CODE, load(AdSource.Kuaishou, AdType.Native, KuaishouNativeLoader::class, "3019901"))
        // A null or empty Kuaishou list fails with -200.
        assertEquals(-200, outcome<KsNativeAd> { NativeAdLoadListener(it).onNativeAdLoad(null) })
        assertEquals(-200, outcome<KsNativeAd> { NativeAdLoadListener(it).onNativeAdLoad(emptyList()) })
    }

    @Test
    fun mediationLoadersDeliverTheAdTurnEmptyListsIntoMinus2AndBannerNeedsAnActivity() {
        // Native and Feed share MediationNativeAdLoader. FeedExpress and BannerNative share
        // MediationNativeLoader.
        listOf(
            AdType.Native to MediationNativeAdLoader::class,
            AdType.Feed to MediationNativeAdLoader::class,
            AdType.FeedExpress to MediationNativeLoader::class,
            AdType.BannerNative to MediationNativeLoader::class,
        ).forEach { (type, loader) ->
            val ad = TTNativeAd()
            MsdkInventory.put("lt_m_$type", ad)
            assertSame(ad, load(AdSource.Mediation, type, loader, "lt_m_$type"))
            assertEquals(MsdkInventory.NO_FILL_CODE, load(AdSource.Mediation, type, loader, "lt_m_$type"))
        }
        MsdkInventory.put("lt_m_reward", "fill")
        assertTrue(load(AdSource.Mediation, AdType.RewardVideo, RewardVideoLoader::class, "lt_m_reward") is TTRewardAd)
        assertEquals(MsdkInventory.NO_FILL_CODE, load(AdSource.Mediation, AdType.RewardVideo, RewardVideoLoader::class, "lt_m_reward"))

        MsdkInventory.put("lt_m_banner", "fill")
        // The banner load fails with -200 under the Application context. It succeeds under an
        // Activity, using the same fill.
        assertEquals(-200, load(AdSource.Mediation, AdType.Banner, BannerAdLoader::class, "lt_m_banner"))
        assertTrue(load(AdSource.Mediation, AdType.Banner, BannerAdLoader::class, "lt_m_banner", activity) is TTBannerViewAd)
        assertEquals(MsdkInventory.NO_FILL_CODE, load(AdSource.Mediation, AdType.Banner, BannerAdLoader::class, "lt_m_banner", activity))

        // The mediation adapters report null or empty lists as -2, not the -200 the other networks
        // use.
        for (list in listOf(null, mutableListOf<TTNativeAd>())) {
            assertEquals(-2, outcome<TTNativeAd> { MediationNativeAdLoader.NativeAdLoadCallback(it).onAdLoaded(list) })
            assertEquals(-2, outcome<TTNativeAd> { MediationNativeLoader.MediationNativeLoadCallback(it).onAdLoaded(list) })
        }
    }

    @Test
    fun mediationInterstitialNeedsAnActivityPollsUntilReadyAndGivesUpWithMinus1010() {
        val id = "lt_m_interstitial"
        // Wraps load for this id so each call differs only in context.
        val load = { context: Context -> load(AdSource.Mediation, AdType.FullScreen, InterstitialAdLoader::class, id, context) }
        MsdkInventory.put(id, true)
        // Without an Activity the interstitial fails with -200, and the fill remains for the next
        // load.
        assertEquals(-200, load(app))
        assertTrue((load(activity) as TTInterstitialAd).isReady)
        // With this fill the result arrives only after loadWithCallbacks returns, as the next
        // lines check.
        MsdkInventory.put(id, 4)
        val got = java.util.concurrent.CopyOnWriteArrayList<Any>()
        AdLoaderFactory.create(AdSource.Mediation, AdType.FullScreen)!!
            .loadWithCallbacks(activity, AdLibTestSupport.request(990), id, { got += it }, { got += it.failCode })
        assertTrue(got.isEmpty()) // the SDK's callback returned without waiting for the ad
        AdLibTestSupport.waitFor { got.isNotEmpty() }
        assertTrue((got.single() as TTInterstitialAd).isReady)
        MsdkInventory.put(id, false)
        // An ad that never becomes ready makes the loader give up with -1010. That load uses up
        // the fill, so the next one reports NO_FILL_CODE.
        assertEquals(-1010, load(activity))
        assertEquals(MsdkInventory.NO_FILL_CODE, load(activity))
    }
}
