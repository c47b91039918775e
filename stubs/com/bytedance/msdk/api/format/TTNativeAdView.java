// Stand-in for the mediation ad SDK's TTNativeAdView (the root view of a native ad); not the real SDK.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a native ad is laid out in. */
public class TTNativeAdView extends FrameLayout {

    public TTNativeAdView(Context context) {
        super(context);
    }
}
