package com.base.id;

import android.content.Context;

import com.ads.PreferenceStore;

import java.util.UUID;

/** The user id: made on first use and kept in PreferenceStore. */
public class Puid {
    private static final String KEY = "puid";

    public static synchronized String getPuid(Context context) {
        PreferenceStore store = PreferenceStore.getInstance();
        String puid = store.getString(KEY, null);
        if (puid == null) {
            puid = UUID.randomUUID().toString();
            store.putString(KEY, puid);
        }
        return puid;
    }
}
