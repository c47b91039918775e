/*
 * An ad image view that loads a URL with Glide, and skips the load when its context is not an
 * activity or that activity is finishing or destroyed.
 */
package com.ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * 广告的图片widget
 */
class AdImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs), AdWidget {

    fun setImageUrl(url: String?) {
        if (context.asActivity()?.let { !it.isFinishing && !it.isDestroyed } != true) {
            return
        }

        Glide.with(context).load(url).into(this)
    }
}
