// Stand-in for the jodo analytics UserActionLoger (screen-lifecycle logging; not served): logs through android.util.Log.
package com.jodo.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public final class UserActionLoger {

    private static final String TAG = "UserActionLoger";

    private static final UserActionLoger INSTANCE = new UserActionLoger();

    private UserActionLoger() {
    }

    public static UserActionLoger getInstance() {
        return INSTANCE;
    }

    /** Logs each screen's created, resumed and paused. */
    public void initActivityLifeCycleLoger(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i(TAG, activity.getClass().getSimpleName() + " created");
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, activity.getClass().getSimpleName() + " resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i(TAG, activity.getClass().getSimpleName() + " paused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
