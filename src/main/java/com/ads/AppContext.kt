/*
 * Holds the process Application; it must be assigned before any read.
 */
package com.ads

import android.app.Application

object AppContext {

    lateinit var application: Application

}
