/*
 * Rounds a frame's corners: setRadius clips the children to a rounded outline and draws a light
 * gray stroke as the foreground, above the children.
 */
package com.ads

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * 圆角、可带描边的 FrameLayout，子 View 按圆角裁剪
 */
class RoundedFrameLayout(context: Context) : FrameLayout(context) {

    fun setRadius(radius: Int, strokeWidth: Int) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline uses the view's size at the time it is drawn, so the rounding
                // follows later resizes.
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        clipToOutline = true
        foreground = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
            setStroke(strokeWidth, Color.LTGRAY)
        }
    }
}
