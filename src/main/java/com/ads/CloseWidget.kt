/*
 * An image view that also counts as an AdWidget; it can only be created with attributes, as when
 * inflated from a layout.
 */
package com.ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CloseWidget : AppCompatImageView, AdWidget {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
