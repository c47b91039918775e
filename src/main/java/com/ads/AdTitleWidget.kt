package com.ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view the native renderers find by type and fill with the ad title.
 */
class AdTitleWidget(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), AdWidget
