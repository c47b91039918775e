// Stand-in for the Kuaishou ad SDK's KsAdSDK entry point; not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public final class KsAdSDK {

    private static final String TAG = "KsAdSDK";

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    /**
     * Starts the SDK with the app's config: true when it started, false without a config or app id. Loads
     * answer from {@link AdInventory} whether or not init ran.
     */
    public static boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            Log.w(TAG, "init refused: no context, config or app id");
            return false;
        }
        Log.i(TAG, "init: app id " + config.appId + ", app name " + config.appName
                + ", notification " + config.showNotification + ", debug " + config.debug);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
