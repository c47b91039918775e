package com.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 开屏广告展示在这个容器里
 */
class SplashAdContainer(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AdWidget
