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

    /** The code of the ad network behind the mediation; 0 when there is none (e.g. no fill). */
    public int getThirdSdkErrorCode() {
        return 0;
    }

    /** The message of the ad network behind the mediation; null when there is none (e.g. no fill). */
    public String getThirdSdkErrorMessage() {
        return null;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
