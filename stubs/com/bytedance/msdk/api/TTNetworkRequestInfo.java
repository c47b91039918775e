// Stand-in for the mediation ad SDK's TTNetworkRequestInfo; not the real SDK.
package com.bytedance.msdk.api;

/** Which ad network and ad id a splash load falls back to; one subclass per network. */
public abstract class TTNetworkRequestInfo {

    protected TTNetworkRequestInfo() {
    }
}
