// Stand-in for Fresco's Fresco entry point (image pipeline SDK, not served); not the real library.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.util.Log;

public final class Fresco {

    private static final String TAG = "Fresco";

    private static Context sContext;

    private Fresco() {
    }

    /** Keeps the application context for the image pipeline; a second call is logged and ignored. */
    public static synchronized void initialize(Context context) {
        if (sContext != null) {
            Log.w(TAG, "Fresco has already been initialized");
            return;
        }
        sContext = context.getApplicationContext();
        Log.i(TAG, "Fresco initialized for " + sContext.getPackageName());
    }
}
