/*
 * Loads and shows splash ads through the bytedance msdk TTSplashAd API, keyed by each
 * SplashEntrance placementId. load registers a placement in orderList and starts a TTSplashAd
 * load. The load callbacks record an AdStatus in mStatusMap and keep or drop the AdWrapper in
 * mAdMap. Failures and timeouts retry after 1500 ms while the current activity is
 * MSplashAdActivityV2. showAd takes the first loaded wrapper in orderList order, or it parks a
 * SplashLoadListener that a later load success fulfils or a timeout ends. The shared maps and
 * lists are read and written by callers and by main-thread callbacks, mostly inside synchronized
 * blocks on the manager.
 */
package com.welsatra.ads.m.manager

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welsatra.ads.callback.SplashCallback
import com.welsatra.ads.core.AdsCore
import com.welsatra.ads.entrance.SplashEntrance
import com.welsatra.ads.log.EventInfo
import com.welsatra.ads.m.MSDKManager
import com.welsatra.ads.manager.AdEventManager
import com.welsatra.ads.splash.MSplashAdActivityV2
import com.welsatra.ads.utils.AdStatus
import com.ads.LogFacade
import com.ads.ScreenUtilsKt
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.TTNetworkRequestInfo
import com.bytedance.msdk.api.splash.TTSplashAd
import com.bytedance.msdk.api.splash.TTSplashAdListener
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback
import java.lang.ref.WeakReference

/**
 * InstanceHolder creates two instances, one per LoadStrategy. The constructor is private, so
 * callers use instance or instanceFisrtSplash, and each instance keeps its own maps, order list
 * and listeners.
 */
class MSplashAdManager private constructor(val mloadstrategy: LoadStrategy) {

    /**
     * This tag goes into every log line and is passed as the entrance name to AdEventManager. It
     * is read when each callback fires, so a later setEntranceName also relabels events of ads
     * that are already loading.
     */
    private var ENTRANCE = "splash"

    fun setEntranceName(name: String) {
        ENTRANCE = name
    }
    object InstanceHolder {
        val instance = MSplashAdManager(LoadStrategy.SPLASH)
        val instanceFisrtSplash = MSplashAdManager(LoadStrategy.FIRST_SPLASH)
    }

    /**
     * Starts a load unless the placement already has a wrapper in mAdMap, whether it is loading or
     * loaded and not yet shown. A repeated call while one load is pending does nothing. context
     * must be an Activity, because createAndLoadAd casts it.
     */
    fun load(context: Context, entrance: SplashEntrance) {
        LogFacade.log("testSplash", "$ENTRANCE load start")
        // orderList keeps the first entrance seen per placementId, in call order, and
        // getPlayableAds uses that order as the priority when choosing an ad to show.
        if (orderList.none { it.placementId == entrance.placementId })
            orderList.add(entrance)
        synchronized(this) {
            // The check and the insert happen under one lock, so two concurrent calls cannot both
            // create an ad for the same placement.
            if (mAdMap[entrance.placementId] == null) {
                val mutableContextWrapper = MutableContextWrapper(context)
                val ttSplashAd = createAndLoadAd(context, entrance)
                val adWrapper = AdWrapper(entrance, ttSplashAd, mutableContextWrapper)
                mAdMap[entrance.placementId] = adWrapper
            }
        }
    }

    /**
     * Holds placements whose ad is loading, or loaded and not yet shown. Entries are removed on
     * load failure, on timeout and in doShowAd, and that removal is what lets load start a fresh
     * ad.
     */
    val mAdMap = HashMap<String, AdWrapper>()
    val orderList = ArrayList<SplashEntrance>()
    /**
     * Creates the TTSplashAd at once but posts the actual loadAd to the main looper. So when load
     * runs on the main thread, its wrapper is already in mAdMap by the time any load callback
     * fires. Status moves from Init to Loading here, then to LoadSuccess or LoadFail in the
     * callbacks.
     */
    private fun createAndLoadAd(context: Context, entrance: SplashEntrance): TTSplashAd {
        synchronized(this) {
            mStatusMap[entrance.placementId] = AdStatus.Init
        }
        // Requests an image that covers the full display width and the real screen height.
        val adSlot = AdSlot.Builder()
            .setSupportDeepLink(true)
            .setImageAdSize(
                ScreenUtilsKt.getDisplayWidth(),
                ScreenUtilsKt.getRealHeight()
            )
            .build()
        val mTTSplashAd = TTSplashAd(context as Activity, entrance.placementId)
        LogFacade.log("testSplash", "$ENTRANCE splash ecmp is:${mTTSplashAd.preEcpm}")
        MSDKManager.log("loadSplashAd(开始加载)", TYPE, entrance.placementId)
        synchronized(this) {
            mStatusMap[entrance.placementId] = AdStatus.Loading
        }
        AdEventManager.onAdStartLoad(ENTRANCE, "splash", entrance.placementId)
        // The network request is built from the entrance's default ad source app id and source id.
        val networkRequestInfo: TTNetworkRequestInfo = PangleNetworkRequestInfo(
            entrance.defaultAdSourceAppId,
            entrance.defaultAdSourceID
        )
        LogFacade.log("testSplash", "$ENTRANCE onSplashAdLoadStart splash ")
        val mMainHandler = Handler(Looper.getMainLooper())
        mMainHandler.post {
            LogFacade.log("testSplash", "$ENTRANCE onSplashAdLoadDoStart splash ")
            mTTSplashAd.loadAd(
                adSlot,
                networkRequestInfo,
                object : TTSplashAdLoadCallback {
                    // Marks the placement LoadFail and drops its wrapper so a later load can
                    // recreate it. It reports the error code, or 0 when adError is null, destroys
                    // this ad and schedules a retry.
                    override fun onSplashAdLoadFail(adError: AdError?) {
                        LogFacade.log("testSplash", "$ENTRANCE onSplashLoadFail splash ecmp is:${mTTSplashAd.preEcpm}")
                        synchronized(this@MSplashAdManager) {
                            mStatusMap[entrance.placementId] = AdStatus.LoadFail
                            mAdMap.remove(entrance.placementId)
                            LogFacade.log("testSplash", "$ENTRANCE mAdMap remove onSplashAdLoadFail ${entrance.placementId}")
                        }
                        MSDKManager.log(
                            "onSplashLoadFail(加载失败)",
                            TYPE,
                            entrance.placementId
                        ) {
                            if (adError != null) {
                                add("code" to adError.code)
                                add("msg" to adError.message)
                                add("thirdSdkErrorCode" to adError.thirdSdkErrorCode)
                                add("thirdSdkErrorMessage" to adError.thirdSdkErrorMessage)
                            }
                        }
                        AdEventManager.onAdLoadFailed(
                            ENTRANCE,
                            "splash",
                            adError?.code ?: 0,
                            adError?.message,
                            mTTSplashAd.toEventInfo(entrance.placementId)
                        )
                        mTTSplashAd.destroy()
                        // Retries only when, 1500 ms later, the current activity is an
                        // MSplashAdActivityV2. Otherwise the placement stays LoadFail until
                        // getPlayableAds or a caller reloads it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (MSDKManager.currActivity is MSplashAdActivityV2) {
                                load(context, entrance)
                            }
                        }, 1500L)
                    }

                    // The placement becomes LoadSuccess. If a showAd caller is waiting for the
                    // current activity, the ad is handed to it; otherwise the wrapper stays in
                    // mAdMap for the next getPlayableAds.
                    override fun onSplashAdLoadSuccess() {
                        LogFacade.log("testSplash", "$ENTRANCE onSplashAdLoad splash ecmp is:${mTTSplashAd.preEcpm}")
                        synchronized(this@MSplashAdManager) {
                            mStatusMap[entrance.placementId] = AdStatus.LoadSuccess
                            val adWrapper = mAdMap[entrance.placementId]
                            // With no wrapper stored for the placement, nothing is handed to
                            // waiting listeners, and only the status and the events are updated.
                            if (adWrapper == null) {

                            } else {
                                val size = adsLoadListenerList.size
                                var activity: Activity? = null
                                var isFinding = false
                                var matchAdsLoadListener: SplashLoadListener? = null
                                val removeList = ArrayList<SplashLoadListener>()
                                // Scans waiting listeners in registration order. Listeners seen
                                // before the match whose activity was collected, is finishing or
                                // is destroyed are queued for removal. The first live listener
                                // whose activity is MSDKManager.currActivity stops the scan, so
                                // activity then holds that listener's activity.
                                for (i in 0 until size) {
                                    val adsLoadListener = adsLoadListenerList[i]
                                    activity = adsLoadListener.activity
                                    if (activity == null || activity.isFinishing || activity.isDestroyed) {
                                        removeList.add(adsLoadListener)
                                    } else {
                                        if (MSDKManager.currActivity == activity) {
                                            isFinding = true
                                            matchAdsLoadListener = adsLoadListener
                                            break
                                        }
                                    }
                                }
                                // Removal happens after the loop so the indexed scan over
                                // adsLoadListenerList is not disturbed.
                                for (listener in removeList) {
                                    adsLoadListenerList.remove(listener)
                                }
                                if (isFinding) {
                                    if (matchAdsLoadListener != null) {
                                        // Removing the listener under the lock makes showAd's
                                        // timeout find it gone and skip onSplashOver. Both paths
                                        // take the same lock, so only one of them acts.
                                        adsLoadListenerList.remove(matchAdsLoadListener)
                                        val mainHandler = Handler(Looper.getMainLooper())
                                        mainHandler.post {
                                            // Delivered on the main looper, where onSplashLoad
                                            // calls doShowAd for that activity.
                                            matchAdsLoadListener.onSplashLoad(activity!!, adWrapper)
                                        }
                                    }
                                }
                            }
                        }
                        MSDKManager.log("onSplashAdLoad(加载成功)", TYPE, entrance.placementId) {
                            add("adNetworkRitId" to mTTSplashAd.adNetworkRitId)
                            add("adNetworkPlatformId" to mTTSplashAd.adNetworkPlatformId)
                            add("preEcpm" to mTTSplashAd.preEcpm)
                        }
                        AdEventManager.onAdLoaded(
                            ENTRANCE,
                            "splash",
                            mTTSplashAd.toEventInfo(entrance.placementId)
                        )
                        // context was already cast to Activity in createAndLoadAd, so this cast
                        // relies on the same precondition.
                        AdsCore.sdkInit(context as Activity)

                    }

                    // A timeout is handled like a failure: status LoadFail, wrapper removed, a
                    // failed event with code 0, the ad destroyed and the same conditional retry
                    // after 1500 ms.
                    override fun onAdLoadTimeout() {
                        LogFacade.log("testSplash", "$ENTRANCE onAdLoadTimeout splash ecmp is:${mTTSplashAd.preEcpm}")
                        MSDKManager.log("onAdLoadTimeout", TYPE, entrance.placementId)
                        synchronized(this@MSplashAdManager) {
                            mStatusMap[entrance.placementId] = AdStatus.LoadFail
                            mAdMap.remove(entrance.placementId)
                            LogFacade.log("testSplash", "$ENTRANCE mAdMap remove onAdLoadTimeout ${entrance.placementId}")
                        }
                        MSDKManager.log("onSplashLoadTimeOut(加载超时)", TYPE, entrance.placementId)
                        AdEventManager.onAdLoadFailed(
                            ENTRANCE,
                            "splash",
                            0,
                            "onAdLoadTimeout",
                            mTTSplashAd.toEventInfo(entrance.placementId)
                        )
                        mTTSplashAd.destroy()
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (MSDKManager.currActivity is MSplashAdActivityV2) {
                                load(context, entrance)
                            }
                        }, 1500L)
                    }
                },
                //开屏广告加载超时时间（毫秒）
                5000
            )
        }
        return mTTSplashAd
    }

    /**
     * Reports the ad as filled and takes it out of mAdMap, so getPlayableAds no longer returns it.
     * It then installs a listener that forwards show, click, skip and dismiss, and posts showAd
     * with a new full-screen container. The status stays LoadSuccess, so getPlayableAds neither
     * returns nor reloads this placement until load is called again.
     */
    internal fun doShowAd(activity: Activity, playableAd: AdWrapper, listener: SplashCallback?) {
        LogFacade.log("testSplash", "$ENTRANCE doShowAd sart")
        AdEventManager.onAdFilled(
            "splash",
            ENTRANCE,
            playableAd.toEventInfo()
        )
        synchronized(this@MSplashAdManager) {
            mAdMap.remove(playableAd.entrance.placementId)
            LogFacade.log("testSplash", "$ENTRANCE mAdMap remove doShowAd ${playableAd.entrance.placementId}")
        }
        // Points the stored context wrapper at whatever activity is current now, which may differ
        // from the activity that loaded the ad.
        playableAd.mutableContextWrapper.baseContext = MSDKManager.currActivity
        playableAd.ttSplashAd.setTTAdSplashListener(object : TTSplashAdListener {

            // Set by whichever of onAdShow, onAdSkip or onAdDismiss runs first. So the play event
            // and onStartShowAd fire only when onAdShow comes first, and at most once.
            var isShowCall = false

            val autoReload = false

            override fun onAdClicked() {
                LogFacade.log(
                    "testSplash",
                    "$ENTRANCE onSplashClick splash ecmp is:${playableAd.ttSplashAd.preEcpm}"
                )
                MSDKManager.log("onSplashClick(用户点击)", TYPE, playableAd.entrance.placementId, ENTRANCE) {
                    add("adNetworkRitId" to playableAd.ttSplashAd.adNetworkRitId)
                    add("adNetworkPlatformId" to playableAd.ttSplashAd.adNetworkPlatformId)
                    add("preEcpm" to playableAd.ttSplashAd.preEcpm)
                }
                AdEventManager.onAdClick(
                    ENTRANCE,
                    "splash",
                    playableAd.toEventInfo()
                )
            }

            override fun onAdShow() {
                if (isShowCall) {
                    return
                }
                isShowCall = true
                LogFacade.log(
                    "testSplash",
                    "$ENTRANCE onSplashAdShow splash ecmp is:${playableAd.ttSplashAd.preEcpm}"
                )
                MSDKManager.log(
                    "onSplashAdShow(开始播放)",
                    TYPE,
                    playableAd.entrance.placementId,
                    ENTRANCE
                ) {
                    add("adNetworkRitId" to playableAd.ttSplashAd.adNetworkRitId)
                    add("adNetworkPlatformId" to playableAd.ttSplashAd.adNetworkPlatformId)
                    add("preEcpm" to playableAd.ttSplashAd.preEcpm)
                }
                listener?.onStartShowAd()
                AdEventManager.onAdPlay(
                    ENTRANCE,
                    "splash",
                    playableAd.toEventInfo()
                )
                if (autoReload) {
                    val currActivity = MSDKManager.currActivity
                    if (currActivity != null)
                        load(currActivity, playableAd.entrance)
                }
            }

            override fun onAdSkip() {
                LogFacade.log(
                    "testSplash",
                    "$ENTRANCE onSkippedVideo splash ecmp is:${playableAd.ttSplashAd.preEcpm} autoReload:$autoReload"
                )
                MSDKManager.log("onSkippedVideo(跳过)", TYPE, playableAd.entrance.placementId, ENTRANCE) {
                    add("adNetworkRitId" to playableAd.ttSplashAd.adNetworkRitId)
                    add("adNetworkPlatformId" to playableAd.ttSplashAd.adNetworkPlatformId)
                    add("preEcpm" to playableAd.ttSplashAd.preEcpm)
                }
                // onSplashOver is sent before the isShowCall check, so a skip always ends the
                // splash. With the OnceSplashCallback from showAd, a later dismiss does not repeat
                // it.
                listener?.onSplashOver()
                if (isShowCall) {
                    return
                }
                isShowCall = true
                if (autoReload) {
                    val currActivity = MSDKManager.currActivity
                    if (currActivity != null)
                        load(currActivity, playableAd.entrance)
                }
            }

            override fun onAdDismiss() {
                LogFacade.log(
                    "testSplash",
                    "$ENTRANCE onSplashAdClosed splash ecmp is:${playableAd.ttSplashAd.preEcpm}"
                )
                MSDKManager.log(
                    "onSplashAdDismiss(广告关闭)",
                    TYPE,
                    playableAd.entrance.placementId,
                    ENTRANCE
                ) {
                    add("adNetworkRitId" to playableAd.ttSplashAd.adNetworkRitId)
                    add("adNetworkPlatformId" to playableAd.ttSplashAd.adNetworkPlatformId)
                    add("preEcpm" to playableAd.ttSplashAd.preEcpm)
                }
                AdEventManager.onAdClosed(
                    ENTRANCE,
                    "splash",
                    playableAd.toEventInfo()
                )
                listener?.onSplashOver()
                // The ad is destroyed after the caller is told the splash is over; doShowAd has
                // already removed its wrapper from mAdMap.
                playableAd.ttSplashAd.destroy()
                if (isShowCall) {
                    return
                }
                isShowCall = true
                if (autoReload) {
                    val currActivity = MSDKManager.currActivity
                    if (currActivity != null)
                        load(currActivity, playableAd.entrance)
                }
            }
        })
        // Shown on the main looper because createAdContainerAdSet calls setContentView on the
        // activity.
        mMainHandler.post {
            playableAd.ttSplashAd.showAd(createAdContainerAdSet(activity))
        }
    }

    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Builds the event payload from the ad's network ids and preEcpm. The ecpm string is parsed
     * and divided by 1000 and then by 100, so "250000" gives 2.5, and an unparsable value gives
     * 0.0.
     */
    fun TTSplashAd.toEventInfo(placementId: String): EventInfo {
        val valueUsd = (preEcpm.toDoubleOrNull() ?: 0.0) / 1000 / 100
        val mediation = MSDKManager.transToTopOnSourceId(adNetworkPlatformId)
        val networkId = adNetworkRitId
        return EventInfo(mediation,networkId,placementId,valueUsd)
    }
    fun showAd(activity: Activity, timeout: Long, listener: SplashCallback?) {
        LogFacade.log("testSplash", "$ENTRANCE showAd sart")
        AdEventManager.onAdWantToPlay("splash", ENTRANCE)

        // The wrapper makes onSplashOver reach the caller at most once, even though the timeout,
        // skip and dismiss may each call it.
        val innerListener = OnceSplashCallback(listener)
        var playableAds: AdWrapper? = null
        synchronized(this@MSplashAdManager) {
            playableAds = getPlayableAds()
            // getPlayableAds also posts reloads for failed placements, so the listener registered
            // here may be fulfilled by one of those loads.
            if (playableAds == null) {
                val splashLoadListener =
                    object : SplashLoadListener(activity) {
                        override fun onSplashLoad(activity: Activity, playableAd: AdWrapper) {
                            doShowAd(activity, playableAd, innerListener)
                        }
                    }
                adsLoadListenerList.add(splashLoadListener)
                // After timeout ms, the caller gets onSplashOver only if the listener is still
                // registered. A load success that already claimed it removed it under the same
                // lock.
                Handler(Looper.getMainLooper()).postDelayed({
                    LogFacade.log("testSplash", "$ENTRANCE showAd sart postdelay run ")
                    synchronized(this@MSplashAdManager) {
                        if (adsLoadListenerList.contains(splashLoadListener)) {
                            adsLoadListenerList.remove(splashLoadListener)
                            innerListener.onSplashOver()
                        }
                    }
                }, timeout)
                return
            }
        }
        // Runs outside the lock; playableAds was set inside it and is non-null on this path.
        doShowAd(activity, playableAds!!, innerListener)
    }

    /**
     * Holds the last known AdStatus per placementId. Entries are only ever overwritten, never
     * removed.
     */
    val mStatusMap = HashMap<String, AdStatus>()

    /**
     * 创建开屏广告容器并设置给activity
     */
    protected fun createAdContainerAdSet(activity: Activity): FrameLayout {
        // 创建开屏容器
        val splashContainer = FrameLayout(activity)
        // The container fills the activity, and setContentView replaces whatever content view the
        // activity had before.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        splashContainer.layoutParams = params
        activity.setContentView(splashContainer)
        return splashContainer
    }

    /**
     * Identifies which singleton an instance is; value is the strategy's string name.
     */
    enum class LoadStrategy(val value: String) {
        SPLASH("splash"),
        FIRST_SPLASH("first_splash")
    }

    /**
     * Walks orderList in priority order and returns the first placement that has both a wrapper
     * and status LoadSuccess. Placements passed on the way with status Init, LoadFail or ShowFail
     * get a reload posted for the current activity; Loading or no status triggers nothing. For
     * example, with [A, B], A LoadFail and B LoadSuccess, it posts a reload of A and returns B
     * without visiting later placements.
     */
    private fun getPlayableAds(): AdWrapper? {
        synchronized(this@MSplashAdManager) {
            for (ad in orderList) {
                val adWrapper = mAdMap[ad.placementId]
                if (adWrapper != null) {
                    LogFacade.log(
                        "testSplash",
                        "$ENTRANCE getPlayableAds placementId:${ad.placementId}mStatusMap[placementId]: ${mStatusMap[ad.placementId]?.name}"
                    )
                    if (mStatusMap[ad.placementId] == AdStatus.LoadSuccess) {
                        return adWrapper
                    }
                }
                when (mStatusMap[ad.placementId]) {
                    AdStatus.Init, AdStatus.LoadFail, AdStatus.ShowFail -> {
                        val currActivity = MSDKManager.currActivity
                        if (currActivity != null) {
                            // Posted rather than called, so load runs on the main looper after
                            // this lock is released.
                            Handler(Looper.getMainLooper()).post {
                                load(currActivity, ad)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
            // null makes showAd wait for a load success or its timeout.
            return null
        }
    }

    /**
     * Holds the showAd callers waiting for an ad, in registration order. An entry leaves when a
     * load success claims it, when its activity is found dead during that scan, or when its
     * timeout fires.
     */
    val adsLoadListenerList = ArrayList<SplashLoadListener>()

    /**
     * A pending show request bound to an activity. Only a weak reference is kept, so a waiting
     * listener does not keep a finished activity alive.
     */
    abstract class SplashLoadListener(activity: Activity) {
        abstract fun onSplashLoad(activity: Activity, playableAd: AdWrapper)
        // activity becomes null once the referent is collected, and such listeners are pruned
        // during the next load success scan.
        val activityReffer: WeakReference<Activity> = WeakReference(activity)
        val activity: Activity?
            get() = activityReffer.get()
    }

    /**
     * Holds what is needed to show and report one loaded placement. It stays in mAdMap from load
     * until doShowAd, a load failure or a timeout removes it.
     */
    class AdWrapper(
        val entrance: SplashEntrance,
        val ttSplashAd: TTSplashAd,
        val mutableContextWrapper: MutableContextWrapper
    ) {
        /**
         * Uses the same value formula as TTSplashAd.toEventInfo, with the wrapper's own
         * placementId.
         */
        fun toEventInfo(): EventInfo {
            val valueUsd = (ttSplashAd.preEcpm.toDoubleOrNull() ?: 0.0) / 1000 / 100
            val mediation = MSDKManager.transToTopOnSourceId(ttSplashAd.adNetworkPlatformId)
            val networkId = ttSplashAd.adNetworkRitId
            return EventInfo(mediation,networkId,entrance.placementId,valueUsd)
        }
    }

    /**
     * onSplashOver passes to the caller at most once. onCancel and onFailed share one flag, so
     * only the first of those two passes, while onStartShowAd always passes.
     */
    class OnceSplashCallback(val innerCallback: SplashCallback?) : SplashCallback {
        var hadCalled = false
        var isCallOver = false

        override fun onSplashOver() {
            if (isCallOver) {
                return
            }
            isCallOver = true
            innerCallback?.onSplashOver()
        }

        override fun onCancel() {
            if (hadCalled) {
                return
            }
            innerCallback?.onCancel()
            hadCalled = true
        }

        override fun onFailed(desc: String?) {
            if (hadCalled) {
                return
            }
            innerCallback?.onFailed(desc)
            hadCalled = true
        }

        override fun onStartShowAd() {
            innerCallback?.onStartShowAd()
        }
    }



    companion object {
        private const val TAG = "MSDKManager"
        private const val TYPE = "splash"
        @JvmStatic
        val instance = InstanceHolder.instance
        @JvmStatic
        val instanceFisrtSplash = InstanceHolder.instanceFisrtSplash
    }
}
