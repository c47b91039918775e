// Stand-in for the mediation ad SDK's PangleNetworkRequestInfo; not the real SDK.
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

/** The fallback network of a splash load: an app id and ad id on the Pangle network (stored only). */
public class PangleNetworkRequestInfo extends TTNetworkRequestInfo {

    private final String appId;
    private final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
