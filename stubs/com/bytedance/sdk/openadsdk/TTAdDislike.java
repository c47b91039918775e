// Stand-in for the Toutiao ad SDK's TTAdDislike dialog; not the real SDK.
package com.bytedance.sdk.openadsdk;

/**
 * The dislike dialog. It draws nothing; while shown, a test acts as the user with
 * {@link #userSelect}, {@link #userCancel} or {@link #userRefuse}, each of which closes it.
 */
public class TTAdDislike {

    private DislikeInteractionCallback callback;
    private boolean showing;

    TTAdDislike() {
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        showing = true;
    }

    /** Test-only: whether the dialog is open. */
    public boolean isShowing() {
        return showing;
    }

    /** Test-only: the user picks a dislike reason. */
    public void userSelect(int position, String value) {
        DislikeInteractionCallback target = close();
        if (target != null) {
            target.onSelected(position, value);
        }
    }

    /** Test-only: the user cancels the dialog. */
    public void userCancel() {
        DislikeInteractionCallback target = close();
        if (target != null) {
            target.onCancel();
        }
    }

    /** Test-only: the user refuses (closes the dialog without a reason). */
    public void userRefuse() {
        DislikeInteractionCallback target = close();
        if (target != null) {
            target.onRefuse();
        }
    }

    private DislikeInteractionCallback close() {
        if (!showing) {
            return null;
        }
        showing = false;
        return callback;
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
