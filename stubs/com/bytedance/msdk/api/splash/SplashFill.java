// Stand-in for the mediation ad SDK: what a splash load gets from AdInventory (a test-side value); not the real SDK.
package com.bytedance.msdk.api.splash;

/**
 * A splash fill, put in with {@code AdInventory.put(adUnitId, new SplashFill(...))}. Once loaded, the
 * TTSplashAd reports these values from getPreEcpm(), getAdNetworkRitId() and getAdNetworkPlatformId().
 */
public class SplashFill {

    public final String preEcpm;
    public final String adNetworkRitId;
    public final int adNetworkPlatformId;

    public SplashFill(String preEcpm, String adNetworkRitId, int adNetworkPlatformId) {
        this.preEcpm = preEcpm;
        this.adNetworkRitId = adNetworkRitId;
        this.adNetworkPlatformId = adNetworkPlatformId;
    }

    @Override
    public String toString() {
        return "SplashFill{preEcpm=" + preEcpm + ", adNetworkRitId=" + adNetworkRitId
                + ", adNetworkPlatformId=" + adNetworkPlatformId + "}";
    }
}
