/*
 * Wraps a ViewGroup so it holds one ad view at a time, full width and centered. attach clears any
 * earlier children first, and hideWidgets skips widgets that are not Views.
 */
package com.ads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ViewContainer(private val viewGroup: ViewGroup) {

    fun attach(view: View) {
        viewGroup.removeAllViews()
        viewGroup.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
        })
    }

    fun <T : AdWidget> hideWidgets(adWidgets: Array<T>) {
        adWidgets.forEach { (it as? View)?.visibility = View.GONE }
    }

}
