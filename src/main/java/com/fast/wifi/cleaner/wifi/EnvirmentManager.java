package com.fast.wifi.cleaner.wifi;

import android.app.Application;
import android.content.Context;

import com.ads.AppContext;
import com.ads.LogFacade;
import com.ads.PreferenceStore;

/**
 * The app's environment: the application context the helpers read (PreferenceStore,
 * SimCountryHelper) from attach on, and the "ready" mark set once the risk config passed, kept in
 * PreferenceStore so the next launch is ready at once.
 */
public class EnvirmentManager {
    private static final String TAG = "EnvirmentManager";
    private static final String KEY_READY = "envirment_ready";
    private static final EnvirmentManager INSTANCE = new EnvirmentManager();

    public static EnvirmentManager getInstance() {
        return INSTANCE;
    }

    public void onApplicationAttachBase(Context base, Application app) {
        AppContext.application = app;
    }

    public void onApplicationOnCreate(Application app) {
        PreferenceStore.getInstance().putBoolean(KEY_READY, true);
        LogFacade.log(TAG, "environment ready for " + app.getPackageName());
    }

    public boolean isReady() {
        return PreferenceStore.getInstance().getBoolean(KEY_READY, false);
    }

    /** Attribution: no attribution SDK is linked here, so it is only logged. */
    public void initAppsflyer(Application app) {
        LogFacade.log(TAG, "attribution start for " + app.getPackageName());
    }
}
