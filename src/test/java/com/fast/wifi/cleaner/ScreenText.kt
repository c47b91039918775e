/*
 * Walks an activity's view tree from the decor view, skipping any view that is not VISIBLE
 * together with its whole subtree. It turns non-empty texts and images that have a drawable into
 * one line each, for printing and assertions.
 */
package com.fast.wifi.cleaner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** What a screen shows: its visible views, and a line each for its texts and images. */
object ScreenText {
    fun views(activity: Activity): List<View> {
        fun walk(view: View): List<View> =
            if (view.visibility != View.VISIBLE) emptyList()
            else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(activity.window.decorView)
    }

    fun lines(activity: Activity): List<String> = views(activity).mapNotNull {
        when {
            it is TextView && it.text.isNotEmpty() -> "text: ${it.text}"
            it is ImageView && it.drawable != null -> "image: ${it.javaClass.simpleName}"
            else -> null
        }
    }
}
