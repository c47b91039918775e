// Stand-in for the Toutiao ad SDK's TTAdConstant; not the real SDK.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
