/*
 * Carries version data; packageName reads AppContext.application on every access.
 */
package com.ads

class SupportLibraryParams(
    val versionName: String,
    val versionCode: Int,
    val appName: String
) {

    val packageName: String
        get() = AppContext.application.packageName

}
