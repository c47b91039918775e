package com.sharp.newlibrary;

import android.app.Application;
import android.content.Context;

/**
 * Base Application that hands the two start points to its subclass: afterAttachBaseContext once
 * the base context is attached, afterOnCreate from onCreate.
 */
public abstract class InitializationApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        afterAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        afterOnCreate();
    }

    protected abstract void afterAttachBaseContext(Context base);

    public abstract void afterOnCreate();

    /** Whether the library starts its core by itself; the subclass answers. */
    protected abstract boolean shouldAutoInitlizeCore();

    /** Whether the app ships several dex files; from API 21 the runtime loads them all itself. */
    protected abstract boolean supportMultiDex();
}
