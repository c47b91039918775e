/*
 * Shows the ad source mark; each setter clears the frame first, so at most one logo shows.
 */
package com.ads

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * 广告来源标识：SDK 给的是图片时显示图片，给的是 View 时放入这个 View
 */
class AdLogoWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AdWidget {

    fun setImageBitmap(bitmap: Bitmap?) {
        removeAllViews()
        addView(ImageView(context).apply { setImageBitmap(bitmap) })
    }

    fun setLogoView(view: View?) {
        removeAllViews()
        // A null view leaves the frame empty; a view still in another parent is detached first,
        // because addView throws for a view that already has one.
        view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
    }
}
