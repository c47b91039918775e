/*
 * Text widget for an ad's call-to-action button, whose styled isLoadText attribute decides whether
 * setButtonText may replace its text.
 */
package com.ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.logic.tools.R

class AdButtonView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet), AdWidget {

    private val isLoadText: Boolean

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ProxyAdButtonView)
        // Defaults to true when the attribute is absent from the layout.
        isLoadText = typedArray.getBoolean(R.styleable.ProxyAdButtonView_isLoadText, true)
        typedArray.recycle()
    }

    fun setButtonText(str: String) {
        if (isLoadText) {
            this.text = str
        }
    }
}
