// Stand-in for the Toutiao ad SDK's TTNativeExpressAd (a full-screen/interaction express ad); not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Put in {@link AdInventory} as built by the test. render() makes the express view (a FrameLayout) and
 * reports onRenderSuccess with the slot's express size, or onRenderFail when {@link #setRenderError} was
 * called. showInteractionExpressAd adds the view over the activity's content and reports onAdShow. The
 * test then acts as the user with {@link #userClick()}, {@link #userClose()} and
 * {@link #userOpenDislike()}. destroy() makes later calls do nothing.
 */
public class TTNativeExpressAd {

    /** The interaction type passed to onAdShow/onAdClicked: opens a landing page. */
    private static final int INTERACTION_TYPE = 2;

    private Context context;
    private float expressWidth;
    private float expressHeight;
    private Integer renderErrorCode;
    private String renderErrorMessage;

    private AdInteractionListener listener;
    private TTAdDislike dislike;
    private View expressView;
    private boolean showing;
    private boolean destroyed;

    public TTNativeExpressAd() {
    }

    /** Test-only: makes render() report onRenderFail with this code and message. */
    public void setRenderError(int code, String message) {
        renderErrorCode = code;
        renderErrorMessage = message;
    }

    void attach(Context context, float expressWidth, float expressHeight) {
        this.context = context;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        if (!destroyed) {
            this.listener = listener;
        }
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        if (destroyed) {
            return;
        }
        dislike = new TTAdDislike();
        dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                removeView();
                if (callback != null) {
                    callback.onSelected(position, value);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onRefuse() {
                if (callback != null) {
                    callback.onRefuse();
                }
            }
        });
    }

    public void render() {
        if (destroyed) {
            return;
        }
        if (context == null) {
            throw new IllegalStateException("render() before the ad was loaded");
        }
        expressView = new FrameLayout(context);
        if (listener == null) {
            return;
        }
        if (renderErrorCode != null) {
            listener.onRenderFail(expressView, renderErrorMessage, renderErrorCode);
        } else {
            listener.onRenderSuccess(expressView, expressWidth, expressHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || showing || expressView == null || renderErrorCode != null) {
            return;
        }
        activity.addContentView(expressView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (listener != null) {
            listener.onAdShow(expressView, INTERACTION_TYPE);
        }
    }

    /** Test-only: the user clicks the shown ad. */
    public void userClick() {
        if (!destroyed && showing && listener != null) {
            listener.onAdClicked(expressView, INTERACTION_TYPE);
        }
    }

    /** Test-only: the user taps the ad's close button; the view goes away and onAdDismiss is reported. */
    public void userClose() {
        if (destroyed || !showing) {
            return;
        }
        removeView();
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    /**
     * Test-only: the user taps the shown ad's dislike button. Returns the opened dialog (null when not
     * shown or no dislike callback was set); choosing a reason on it also takes the ad off the screen.
     */
    public TTAdDislike userOpenDislike() {
        if (destroyed || !showing || dislike == null) {
            return null;
        }
        dislike.showDislikeDialog();
        return dislike;
    }

    public void destroy() {
        removeView();
        destroyed = true;
        listener = null;
        dislike = null;
    }

    private void removeView() {
        showing = false;
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
