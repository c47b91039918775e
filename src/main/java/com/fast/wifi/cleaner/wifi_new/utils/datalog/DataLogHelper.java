package com.fast.wifi.cleaner.wifi_new.utils.datalog;

import android.app.Application;

import com.ads.LogFacade;

/** The app's data log: each event is logged through LogFacade under the tag "DataLog". */
public class DataLogHelper {
    private static final String TAG = "DataLog";
    private static final DataLogHelper INSTANCE = new DataLogHelper();

    public static DataLogHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        LogFacade.log(TAG, "init " + app.getPackageName());
    }

    public void logBasicEvent(String event) {
        LogFacade.log(TAG, event);
    }

    public void logBasicEvent(String event, String key, String value) {
        LogFacade.log(TAG, event + " " + key + "=" + value);
    }
}
