/*
 * Declares one entry point that loads an ad and reports to a listener.
 */
package com.ads

import android.content.Context

/**
 * 广告加载器抽象
 */
interface AdLoader {

    fun loadAd(context: Context, adRequest: AdRequest, listener: AdListener)

}
