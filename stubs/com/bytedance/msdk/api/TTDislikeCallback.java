// Stand-in for the mediation ad SDK's TTDislikeCallback; not the real SDK.
package com.bytedance.msdk.api;

/** Hears what the user does in a dislike dialog. */
public interface TTDislikeCallback {

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
