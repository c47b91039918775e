/*
 * Wraps one shared SharedPreferences file in a process-wide singleton with typed getters and
 * setters. getInstance creates the store on its first call under a class lock. The preferences are
 * opened lazily on the first read or write. Each setter goes through edit() and apply(), so later
 * reads see the new value at once while the disk write happens in the background.
 */
package com.ads

import android.content.Context.MODE_MULTI_PROCESS
import android.content.SharedPreferences

class PreferenceStore private constructor() {

    private var prefs: SharedPreferences? = null

    /**
     * Every other method goes through here, so the file is opened only when first needed.
     */
    fun getPrefs(): SharedPreferences {
        if (prefs == null) {
            prefs = AppContext.application.getSharedPreferences(PREFS_NAME, MODE_MULTI_PROCESS)
        }
        return prefs!!
    }

    fun putBoolean(key: String, value: Boolean) {
        getPrefs().edit().putBoolean(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        getPrefs().edit().putFloat(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPrefs().getBoolean(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        getPrefs().edit().putInt(key, value).apply()
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return getPrefs().getFloat(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        getPrefs().edit().putLong(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return getPrefs().getInt(key, defaultValue)
    }

    /**
     * A null value removes the key, the same as remove.
     */
    fun putString(key: String, value: String?) {
        getPrefs().edit().putString(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return getPrefs().getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return getPrefs().getString(key, defaultValue)
    }

    fun remove(key: String) {
        getPrefs().edit().remove(key).apply()
    }

    companion object {
        private const val PREFS_NAME = "main_sp"

        private var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(): PreferenceStore {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both saw null from creating two stores.
            if (instance == null) {
                synchronized(PreferenceStore::class.java) {
                    if (instance == null) {
                        instance = PreferenceStore()
                    }
                }
            }
            return instance!!
        }
    }
}
