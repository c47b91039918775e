// Stand-in for the Tencent ad SDK's NativeExpressADView (a template ad view); not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Built by a test with {@code new NativeExpressADView(context)} and put into AdInventory. render() reports
 * onADExposure once. Test-only user actions after render(): {@link #userClick()}, {@link #userClose()}.
 * destroy() silences it.
 */
public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean closed;
    private boolean destroyed;

    public NativeExpressADView(Context context) {
        super(context);
    }

    void setListener(NativeExpressAD.NativeExpressADListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (destroyed || rendered || listener == null) {
            return;
        }
        rendered = true;
        listener.onADExposure(this);
    }

    public void userClick() {
        if (isOnScreen()) {
            listener.onADClicked(this);
        }
    }

    public void userClose() {
        if (isOnScreen()) {
            closed = true;
            listener.onADClosed(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    private boolean isOnScreen() {
        return rendered && !closed && !destroyed;
    }
}
