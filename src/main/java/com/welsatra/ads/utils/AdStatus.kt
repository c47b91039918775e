/*
 * Status values for one ad's load and show; the enum holds no transitions.
 */
package com.welsatra.ads.utils

enum class AdStatus {
    Init,
    Loading,
    LoadSuccess,
    LoadFail,
    ShowFail
}
