/*
 * Wraps an ad view in a RoundedFrameLayout configured with the given radius and stroke width. The
 * caller gets back the rounded container holding the ad, not the ad view itself.
 */
package com.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.JvmStatic

object RoundedAdContainer {
    @JvmStatic
    fun wrap(context: Context, adView: View, radius: Int, strokeWidth: Int): View =
        RoundedFrameLayout(context).apply {
            setRadius(radius, strokeWidth)

            val roundedViewID = View.generateViewId()

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            // Index 0 places the ad beneath any other child. It fills the width, keeps its own
            // height and is centred.
            addView(adView, 0, layoutParams)

            // The wrapper gets a freshly generated id from View.generateViewId, so it does not
            // reuse one handed out earlier by that call.
            id = roundedViewID
        }
}
