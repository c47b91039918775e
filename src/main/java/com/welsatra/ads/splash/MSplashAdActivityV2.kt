/*
 * Picks the splash manager and placement list from the from_background extra, calls load for each
 * placement, then asks that manager to show within SPLASH_TIMEOUT milliseconds.
 */
package com.welsatra.ads.splash

import android.app.Activity
import android.os.Bundle
import com.welsatra.ads.callback.SplashCallback
import com.welsatra.ads.core.AdsCore
import com.welsatra.ads.m.manager.MSplashAdManager

/**
 * 加载并展示开屏广告的 Activity：冷启动用首次开屏的广告位，从后台回到前台用开屏广告位；
 * 开屏结束后 onSplashOver 继续（默认关闭自己）
 */
open class MSplashAdActivityV2 : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the activity takes the cold-start path.
        val fromBackground = intent.getBooleanExtra(EXTRA_FROM_BACKGROUND, false)
        val manager = if (fromBackground) MSplashAdManager.instance else MSplashAdManager.instanceFisrtSplash
        val entrances = if (fromBackground) AdsCore.splashEntrances else AdsCore.firstSplashEntrances
        // An empty list, as before AdsCore.initEntrances runs, calls no load, but showAd still
        // runs.
        entrances.forEach { manager.load(this, it) }
        manager.showAd(this, SPLASH_TIMEOUT, object : SplashCallback {
            override fun onSplashOver() {
                this@MSplashAdActivityV2.onSplashOver()
            }

            // Cancel and failure are ignored here; only onSplashOver leads on.
            override fun onCancel() {}

            override fun onFailed(desc: String?) {}

            override fun onStartShowAd() {}
        })
    }

    protected open fun onSplashOver() {
        finish()
    }

    companion object {
        const val EXTRA_FROM_BACKGROUND = "from_background"
        const val SPLASH_TIMEOUT = 5000L
    }
}
