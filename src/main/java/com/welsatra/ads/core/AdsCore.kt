/*
 * Holds the ad setup in one process-wide object. appInit stores the channel and app id and
 * registers MSDKManager's activity tracker on each Application it has not seen before.
 * initEntrances stores the splash placement lists and passes their entrance names to the two
 * splash managers. sdkInit runs its body only on the first call. MSplashAdActivityV2 reads the
 * stored lists, so initEntrances must run before that activity starts, or it finds empty lists.
 */
package com.welsatra.ads.core

import android.app.Activity
import android.app.Application
import com.ads.LogFacade
import com.welsatra.ads.entrance.SplashEntrance
import com.welsatra.ads.m.MSDKManager
import com.welsatra.ads.m.manager.MSplashAdManager

/**
 * 广告模块的入口：用户id、应用初始化、各类广告位（这里只用到开屏的），以及首个开屏广告加载成功后的
 * SDK 初始化
 */
object AdsCore {
    private const val TAG = "AdsCore"

    /**
     * Only read by the log line in appInit, so it must be set before appInit for that line to show
     * it.
     */
    @JvmStatic
    var uid: String = ""

    var channel: String = ""
        private set
    var appId: String = ""
        private set

    /**
     * These are the cold-start placements, which MSplashAdActivityV2 uses when the from_background
     * extra is absent; splashEntrances serves the background case.
     */
    var firstSplashEntrances: List<SplashEntrance> = emptyList()
        private set
    var splashEntrances: List<SplashEntrance> = emptyList()
        private set

    private var application: Application? = null
    private var sdkInited = false

    /** 开屏广告位，以及它们的事件所用的入口名 */
    class SplashEntrancesInfo(val entrances: List<SplashEntrance>, val entranceName: String)

    @JvmStatic
    fun appInit(app: Application, channel: String, appId: String, extra: String) {
        this.channel = channel
        this.appId = appId
        /**
         * The identity check stops a repeated appInit with the same Application from registering
         * the lifecycle callbacks twice.
         */
        if (application !== app) {
            application = app
            app.registerActivityLifecycleCallbacks(MSDKManager.lifecycleCallbacks)
        }
        LogFacade.log(TAG, "appInit channel=$channel appId=$appId uid=$uid extra=$extra")
    }

    @JvmStatic
    fun initEntrances(
        rewardEntrances: List<String>?,
        fullScreenEntrances: List<String>?,
        interstitialEntrances: List<String>?,
        nativeEntrances: List<String>?,
        firstSplash: SplashEntrancesInfo?,
        splash: SplashEntrancesInfo?,
        bannerEntrances: List<String>?
    ) {
        // A null info keeps the earlier list and entrance name, so each splash kind can be set on
        // its own.
        firstSplash?.let {
            firstSplashEntrances = it.entrances
            MSplashAdManager.instanceFisrtSplash.setEntranceName(it.entranceName)
        }
        splash?.let {
            splashEntrances = it.entrances
            MSplashAdManager.instance.setEntranceName(it.entranceName)
        }
    }

    /** 首个开屏广告加载成功后执行一次 */
    @JvmStatic
    fun sdkInit(activity: Activity) {
        if (sdkInited) return
        sdkInited = true
        LogFacade.log(TAG, "sdkInit in ${activity.javaClass.simpleName} appId=$appId channel=$channel")
    }
}
