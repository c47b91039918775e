// Stand-in for LitePal's LitePal entry point (database ORM, not served); not the real library.
package org.litepal;

import android.content.Context;
import android.util.Log;

public final class LitePal {

    private static final String TAG = "LitePal";

    private static Context sContext;

    private LitePal() {
    }

    /** Keeps the application context that later database work runs against. */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        Log.i(TAG, "LitePal initialized for " + sContext.getPackageName());
    }
}
