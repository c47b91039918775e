/*
 * Screen-size and unit-conversion helpers that all read from AppContext.application, so none of
 * them takes a Context. Sizes come from the window manager's default display. The getReal
 * functions use getRealSize, which includes system areas such as the navigation bar. The
 * getDisplay functions use getSize, which can leave those areas out.
 */
package com.ads

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

class ScreenUtilsKt {

    companion object {
        @JvmStatic
        fun getDensity(): Float {
            return AppContext.application.resources.displayMetrics.density
        }

        @JvmStatic
        fun Int.pxToDp(): Float {
            // Pixels are divided by density and the fraction is kept. For example, 1080 px at
            // density 3 gives 360.0 dp.
            return this / AppContext.application.resources.displayMetrics.density
        }

        @JvmStatic
        fun getRealWidth(): Int {
            val wm = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }

        @JvmStatic
        fun getDisplayHeight(): Int {
            val wm = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            return point.y
        }

        @JvmStatic
        fun getDisplayWidth(): Int {
            val wm = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            return point.x
        }

        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        @JvmStatic
        fun Int.dpToPx(): Int {
            val scale = AppContext.application.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest integer. For example, 10 dp at
            // density 2.625 is 26.25 + 0.5 = 26.75, which gives 26.
            return (this * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun getRealHeight(): Int {
            val wm = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.y
        }

        /**
         * Converts degrees to radians, so 180.0 gives π.
         */
        @JvmStatic
        fun Double.toRadians() = this * Math.PI / 180
    }
}
