// Stand-in for the Toutiao ad SDK's TTSplashAd (a splash fill put in AdInventory); not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTSplashAd {

    public TTSplashAd() {
    }
}
