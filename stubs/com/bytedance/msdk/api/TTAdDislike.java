// Stand-in for the mediation ad SDK's TTAdDislike (the dislike dialog of a native ad); not the real SDK.
package com.bytedance.msdk.api;

/**
 * A dislike dialog. No window is drawn: showDislikeDialog() marks it as showing, and a test acts as
 * the user with {@link #userSelect}, {@link #userCancel} or {@link #userRefuse}, each of which closes
 * it and reports to the callback set at that moment (nothing happens while it is not showing).
 */
public final class TTAdDislike {

    private TTDislikeCallback callback;
    private boolean showing;

    public TTAdDislike() {
    }

    public void setDislikeCallback(TTDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        showing = true;
    }

    /** Test-only: whether the dialog is showing. */
    public boolean isShowing() {
        return showing;
    }

    /** Test-only: the user picks reason {@code position} with text {@code value}. */
    public void userSelect(int position, String value) {
        TTDislikeCallback cb = close();
        if (cb != null) {
            cb.onSelected(position, value);
        }
    }

    /** Test-only: the user cancels the dialog. */
    public void userCancel() {
        TTDislikeCallback cb = close();
        if (cb != null) {
            cb.onCancel();
        }
    }

    /** Test-only: the user refuses to give a reason. */
    public void userRefuse() {
        TTDislikeCallback cb = close();
        if (cb != null) {
            cb.onRefuse();
        }
    }

    private TTDislikeCallback close() {
        if (!showing) {
            return null;
        }
        showing = false;
        return callback;
    }
}
