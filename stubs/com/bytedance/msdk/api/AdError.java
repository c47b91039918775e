// Stand-in for the mediation ad SDK's AdError; not the real SDK.
package com.bytedance.msdk.api;

/** An error reported by a load. */
public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
