/*
 * Ad-widget text view that the native renderer fills with the ad description.
 */
package com.ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AdDescriptionWidget(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), AdWidget
