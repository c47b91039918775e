package com.fast.wifi.cleaner.utils;

import android.content.Context;

import com.ads.PreferenceStore;
import com.ads.SimCountryHelper;

public class AppUtil {
    public static final String KEY_COUNTRY = "country";

    /** Keeps the user's country (SIM, else locale, else "US") in PreferenceStore. */
    public static void setCountry(Context context) {
        PreferenceStore.getInstance().putString(KEY_COUNTRY, SimCountryHelper.getCountry());
    }
}
