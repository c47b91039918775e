/*
 * Bootstraps the app in two stages. afterAttachBaseContext fills the static instance and context
 * fields. afterOnCreate then records the first install time, sets up the splash screen and
 * registers a risk-config callback. Ads, crash reporting, daemon services, analytics and push
 * start only in initSDKAfterPermissionDialog, which runs at most once on the main thread, whether
 * the risk callback or an already-ready environment triggers it. The class also keeps a static
 * list of BaseActivity objects, filled by doForCreate and doForFinish, so clearAllActivity can
 * close them together. It also sets the static click listeners and activity classes that
 * LockViewActivity and AdManager use to open feature screens.
 */
package com.fast.wifi.cleaner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.ads.LogFacade;
import com.ads.PreferenceStore;
import com.welsatra.ads.core.AdsCore;
import com.welsatra.ads.helper.AdIdConfigManager;
import com.welsatra.card.vip.push.PushManager;
import com.base.id.Puid;
import com.base.log.JMData;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fast.wifi.a.ad.AdManager;
import com.fast.wifi.cleaner.ad_kuaishou.VideokuaishouManager;
import com.fast.wifi.cleaner.applock.module.lock.GestureUnlockActivity;
import com.fast.wifi.cleaner.base.BaseActivity;
import com.fast.wifi.cleaner.helper.UserActionHelper;
import com.fast.wifi.cleaner.longsh1z.ui.activity.CPUFreezeActivity;
import com.fast.wifi.cleaner.longsh1z.ui.activity.PhoneAccelerateActivity;
import com.fast.wifi.cleaner.longsh1z.ui.activity.WasteRemovalActivity;
import com.fast.wifi.cleaner.main_new.MainActivity_Tab;
import com.fast.wifi.cleaner.utils.AppUtil;
import com.fast.wifi.cleaner.wifi.EnvirmentManager;
import com.fast.wifi.cleaner.wifi.RiskManager;
import com.fast.wifi.cleaner.wifi_new.activity.NetworkSpeedActivity;
import com.fast.wifi.cleaner.wifi_new.utils.datalog.DataLogHelper;
import com.fast.wifi.locker.activity.LockViewActivity;
import com.fast.wifi.locker.activity.SplashActivity;
import com.fast.wifi.locker.service.LockerService;
import com.fast.wifi.locker.service.TraceService;
import com.jodo.analytics.UserActionLoger;
import com.sharp.newlibrary.InitializationApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.wangda.suixinyong.R;
import com.xdandroid.hellodaemon.DaemonEnv;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CustomApplication extends InitializationApplication {
    private static final String TAG = "CustomApplication";

    public static final String Juliang_AppId = "YOUR_JULIANG_APP_ID";
    public static final String Juliang_Channel = "test_channel";

    /**
     * Holds the base context passed to afterAttachBaseContext; it is a static written from an
     * instance method, so it keeps whichever context that hook last received.
     */
    public static Context context;

    /**
     * All of these are milliseconds, for example MINUTE_5 is 5 × 60 × 1000 = 300000 and SECOND_20
     * is 20000.
     */
    public static final long MINUTE_1 = 60 * 1000;
    public static final long MINUTE_2 = 60 * 1000 * 2;
    public static final long MINUTE_5 = 60 * 1000 * 5;
    public static final long MINUTE_20 = 60 * 1000 * 20;
    public static final long SECOND_10 = 1000 * 10;
    public static final long SECOND_20 = 1000 * 20;

    /**
     * Assigned only in afterAttachBaseContext; getInstance, getCustomApplication and
     * getInstanceThis all return it, so each returns null before that hook has run.
     */
    private static CustomApplication sInstance;

    /**
     * Created in afterOnCreate, so doForCreate, doForFinish or clearAllActivity called before then
     * would hit a null list.
     */
    private static List<BaseActivity> activityList;

    public static WeakReference<CustomApplication> mCustomApplication;

    private static Context mContext;

    public static CustomApplication customApplication;

    /**
     * One-shot guard for initSDKAfterPermissionDialog; it is read and written only after that
     * method has moved onto the main thread.
     */
    private boolean hadInitSDKAfterPermissionDialog = false;

    public static Application application;

    /**
     * onlineTimeReport(int) indexes these three arrays together: delayTimesArray[i] is the wait
     * and durationArray[i] is the same wait written in seconds, e.g. SECOND_10 pairs with "10".
     * timesArray has five entries against six, so index 5 drops to the fallback that uses the last
     * pair.
     */
    private int[] timesArray = {6, 12, 5, 5, 4};

    private long[] delayTimesArray = {
            SECOND_10,
            SECOND_20,
            MINUTE_1,
            MINUTE_2,
            MINUTE_5,
            MINUTE_20
    };

    private String[] durationArray = {"10", "20", "60", "120", "300", "1200"};

    /**
     * Shared by every runnable that onlineTimeReport(int) posts, and reset to 0 on each call to
     * that method.
     */
    private int times = 0;

    @Override
    protected boolean shouldAutoInitlizeCore() {
        return false;
    }

    @Override
    protected boolean supportMultiDex() {
        return true;
    }

    @Override
    public void afterOnCreate() {
        customApplication = this;
        activityList = new ArrayList<>();
        mCustomApplication = new WeakReference<>(this);
        // getCustomApplication returns sInstance, so this line relies on afterAttachBaseContext
        // having already run; otherwise it would dereference null.
        mContext = getCustomApplication().getApplicationContext();
        SplashActivity.setMainActivityClass(MainActivity_Tab.class);
        AppUtil.setCountry(mContext);

        // 0 is the "not stored" default, so the timestamp is written only on the first launch and
        // later launches keep the original value.
        if (PreferenceStore.getInstance().getLong("installation_time", 0) == 0) {
            PreferenceStore.getInstance().putLong("installation_time", System.currentTimeMillis());
        }

        SplashActivity.setAppIconResId(com.wangda.suixinyong.R.drawable.ioc_launcher);
        SplashActivity.setAppName(getResources().getString(com.wangda.suixinyong.R.string.cleaner_app_name));

        //通过风控接口请求后, 再进行全部SDK初始化
        RiskManager.getInstance().init(this);
        // The callback first prepares the environment and then starts the SDKs. The isReady check
        // below covers an environment that is already prepared, and the one-shot flag stops the
        // two paths from initialising twice.
        RiskManager.getInstance().listenerToRisk(new RiskManager.RiskConfigCallback() {
            @Override
            public void onSuccess() {
                initEnvirment();
                initSDKAfterPermissionDialog();
            }
        });

        if (EnvirmentManager.getInstance().isReady()) {
            initSDKAfterPermissionDialog();
        }

        //可以先初始化的SDK
        initDefaultSDK();

    }

    /**
     * 可以写不由风控控制的方法初始化*
     */
    public void initDefaultSDK() {
        Log.d(TAG, "-----initAllSDK-----");


    }

    /**
     * 此处写的初始化的方法一定要检查权限弹窗是否完成
     */
    public void initSDKAfterPermissionDialog() {
        // Off the main thread, the method reposts itself to the main Looper and returns, so all
        // work below, including the flag check, runs on one thread without locking.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initSDKAfterPermissionDialog();
                }
            });
            return;
        }

        if (hadInitSDKAfterPermissionDialog) {
            return;
        }
        // The flag is set before any SDK call, so a later call returns early even if one of the
        // initialisations below throws.
        hadInitSDKAfterPermissionDialog = true;

        Log.d(TAG, "-----initSDKByRiskConfig-----");
        EnvirmentManager.getInstance().initAppsflyer(this);
        AdManager.onAppInit(this, AdIdConfigManager.M_APP_ID, "YOUR_GDT_APP_ID", false, false);
        AdManager.initBackgroundCallBack(this);
        setLockViewListener();
        initAds();
        // The "" default can never equal the package name, so Bugly starts only when the process
        // name resolves to the main process.
        if (getPackageName().equals(AdManager.getProcessName(this, ""))) { // 如果是主进程，则初始化Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
        LockerService.startService(this);
        DaemonEnv.initialize(this, TraceService.class, 360000);
        TraceService.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceService.class);

        VideokuaishouManager.Companion.getInstance().initKSSDK(this);

        Fresco.initialize(this);
        LitePal.initialize(mContext);
        {
            // If the process name cannot be read, "unknow" is returned, which never matches the
            // package name, so the logging setup is skipped.
            String process = AdManager.getProcessName(this, "unknow");
            Log.i("processName", "---processName---" + process + "---getPackageName---" + getPackageName());
            if (process.equals(getPackageName())) {
                // Failures here are caught so the Juliang, push and notification-click setup below
                // still run.
                try {
                    DataLogHelper.getInstance().init(this);
                    UserActionLoger.getInstance().initActivityLifeCycleLoger(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        initJuliangSDK();
        PushManager.onApplicationCreate(
                this,
                "",
                LogFacade.Companion.isEnabled(),
                R.drawable.ic_launcher_wifi
        );
        UserActionHelper.initNotificationClickLog(this);
    }

    private void initEnvirment() {
        EnvirmentManager.getInstance().onApplicationOnCreate(this);
    }

    private void initJuliangSDK() {

        InitConfig config = new InitConfig(Juliang_AppId, Juliang_Channel);
        config.setUriConfig(0);
        config.setLogger((s, throwable) -> Log.d("initJuliangSDK", s, throwable));
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(this, config);
    }

    /**
     * Each call resets times and posts one delayed runnable on the calling thread's Looper. When
     * it fires, times is incremented and compared with timesArray[index]. Example: at index 0,
     * after 10 s times becomes 1, 1 > 6 is false, so "online_time" is logged with duration "10". A
     * count above the limit moves on to index + 1. Once index reaches timesArray.length (5), the
     * overload logs "1200" after the last delay of 20 minutes.
     */
    private void onlineTimeReport(final int index) {
        if (index >= timesArray.length) {
            onlineTimeReport(delayTimesArray[delayTimesArray.length - 1], durationArray[durationArray.length - 1]);
            return;
        }
        times = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                times++;
                if (times > timesArray[index]) {
                    onlineTimeReport(index + 1);
                } else {
                    DataLogHelper.getInstance().logBasicEvent("online_time", "duration", durationArray[index]);
                }
            }
        }, delayTimesArray[index]);
    }

    /**
     * Posts a single log of paramsValue after time milliseconds; new Handler() with no Looper
     * argument binds to the calling thread's Looper, so that thread must have one.
     */
    private void onlineTimeReport(long time, final String paramsValue) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataLogHelper.getInstance().logBasicEvent("online_time", "duration", paramsValue);
            }
        }, time);
    }

    /**
     * 获取当前Application上下文 *
     */
    private Context getThisContext() {
        return getCustomApplication().getApplicationContext();
    }

    /**
     * 重新启动APP *
     */
    private void restartApp() {
        // Starts the main screen by explicit class name from the application context, which
        // requires FLAG_ACTIVITY_NEW_TASK, then kills the current process so the activity comes up
        // in a fresh one.
        Intent intent = new Intent();
        intent.setClassName(getThisContext().getPackageName(), "com.cool.wifi.cleaner.main_new.MainActivity_Tab");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getThisContext().startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static Application getInstance() {
        return sInstance;
    }


    public static CustomApplication getCustomApplication() {
        return sInstance;
    }

    /**
     * Created during field initialisation, so it is bound to the Looper of the thread that
     * constructs the application.
     */
    private Handler mHandler = new Handler();

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * After logging the formatted current time, the runnable reposts itself on mHandler every 2 s,
     * so once posted it repeats until removed from that handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("wifi清理", sdf.format(System.currentTimeMillis()));
            mHandler.postDelayed(this, 2 * 1000);
        }
    };

    // 程序崩溃重启至首页
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            restartApp();
        }
    };

    /**
     * Reads assets/json.txt in 4 KB chunks until read returns -1 and decodes it with the platform
     * default charset. On IOException it returns whatever was read so far, possibly "". The stream
     * is always closed in finally.
     */
    private String getConfigJSON(Context context) {
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            bufferedInputStream = new BufferedInputStream(
                    context.getAssets().open("json.txt")
            );
            byte[] buffer = new byte[4096];
            int count = -1;
            while ((count = bufferedInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(bufferedInputStream);
        }
        return byteArrayOutputStream.toString();
    }


    private void closeQuietly(Closeable closeable) {
        // Null is expected here because assets().open may throw before bufferedInputStream is
        // assigned.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }

    }

    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Any exception reads as not debuggable.
            return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hashes each signing certificate and logs every hash, but returns only the last one. It
     * returns null when there are no signatures or any exception occurs.
     */
    public static String printKeyHash(Context context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            LogFacade.log("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the text with a newline, and "SHA" selects SHA-1.
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                LogFacade.log("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            LogFacade.log("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            LogFacade.log("No such an algorithm", e.toString());
        } catch (Exception e) {
            LogFacade.log("Exception", e.toString());
        }

        return key;
    }

    @Override
    protected void afterAttachBaseContext(Context base) {
        // sInstance is set first so that getCustomApplication on the next line returns this object
        // instead of null.
        sInstance = this;
        application = getCustomApplication();
        this.context = base;
        EnvirmentManager.getInstance().onApplicationAttachBase(base, this);
    }

    public static CustomApplication getInstanceThis() {
        return sInstance;
    }

    public void doForCreate(BaseActivity baseActivity) {
        // No duplicate check, so adding the same activity twice leaves two entries; doForFinish's
        // List.remove(Object) drops only the first.
        activityList.add(baseActivity);

    }

    public void doForFinish(BaseActivity baseActivity) {
        activityList.remove(baseActivity);
    }

    /**
     * Calls clear() on every tracked activity except GestureUnlockActivity, then empties the list,
     * so the skipped activity also stops being tracked. An exception from any clear() ends the
     * loop early, leaving the remaining activities uncleared and the list unchanged.
     */
    public void clearAllActivity() {
        try {
            for (BaseActivity baseActivity : activityList) {
                if (baseActivity != null) {
                    //非一下界面,都清给你
                    if (!clearAllWhiteList(baseActivity)) {
                        baseActivity.clear();
                    }
                }
            }
            activityList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean clearAllWhiteList(BaseActivity baseActivity) {
        if (baseActivity instanceof GestureUnlockActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    /**
     * Installs static listeners that LockViewActivity calls; each logs a JMData event and opens
     * one feature screen. The intents take their context from LockViewActivity.mweak but start
     * through the application's startActivity, so FLAG_ACTIVITY_NEW_TASK is needed.
     */
    private void setLockViewListener() {
        try {
            LockViewActivity.pro_memory_use_click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JMData.onEvent("lockScreenViewBoostClick");
                        Intent intent = new Intent(LockViewActivity.mweak.get(), PhoneAccelerateActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogFacade.log("djtest", "pro_memory_use_click--error");

                    }


                }
            };
            LockViewActivity.pro_battery_info_click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JMData.onEvent("lockScreenViewCleanClick");
                        Intent intent = new Intent(LockViewActivity.mweak.get(), WasteRemovalActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogFacade.log("djtest", "pro_battery_info_click--error");

                    }
                }
            };
            LockViewActivity.pro_cup_temperature_click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the event is logged before the try block, so an exception from
                    // JMData.onEvent is not caught by this listener.
                    JMData.onEvent("lockScreenViewCpuClick");
                    try {
                        Intent intent = new Intent(LockViewActivity.mweak.get(), CPUFreezeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } catch (Exception e) {
                        LogFacade.log("djtest", "pro_cup_temperature_click--error");

                    }
                }
            };
            // These class fields let AdManager open the main and feature screens by class.
            AdManager.mainActivityClazz = MainActivity_Tab.class;
            AdManager.phoneAccelerateActivityClazz = PhoneAccelerateActivity.class;
            AdManager.wasteRemovalActivityClazz = WasteRemovalActivity.class;
            AdManager.cpuFreezeActivityClazz = CPUFreezeActivity.class;
            AdManager.networkSpeedActivityClazz = NetworkSpeedActivity.class;
        } catch (Exception e) {
            LogFacade.log("djtest", "setLockViewListener--error");

        }

    }

    /**
     * 初始化广告SDK
     */
    private void initAds() {
        try {
            // Ad setup runs only in the process whose name equals the package name; the "" default
            // keeps other processes out.
            if (getPackageName().equals(AdManager.getProcessName(this, ""))) {
                AdIdConfigManager.INSTANCE.init();
                initAdEntrances();

                String channel = "";
                // Throwable is caught so the channel stays "" when HumeSDK cannot supply one, and
                // ad init still proceeds.
                try {
                    channel = HumeSDK.getChannel(context);
                } catch (Throwable e) {
                }
                // The uid is set before appInit so the ad core has it when it starts.
                AdsCore.setUid(Puid.getPuid(this));
                AdsCore.appInit(
                        this,
                        channel,
                        AdIdConfigManager.M_APP_ID,
                        ""

                );

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initAdEntrances() {
        // Passes today's reward, full-screen and native entrance lists plus two splash entries,
        // each pairing an entrance list with its AdsEntrense value. The third and last arguments
        // are null.
        AdsCore.initEntrances(
                AdIdConfigManager.INSTANCE.getTodayRewardEntrances(),
                AdIdConfigManager.INSTANCE.getTodayFullScreenEntrancesGroup(),
                null,
                AdIdConfigManager.INSTANCE.getTodayNativeEntrances(),
                new AdsCore.SplashEntrancesInfo(
                        AdIdConfigManager.INSTANCE.getTodayFisrtSplashEntrances(),
                        AdIdConfigManager.AdsEntrense.FIRST_SPLASH.getValue()
                ),
                new AdsCore.SplashEntrancesInfo(
                        AdIdConfigManager.INSTANCE.getTodaySplashEntrances(),
                        AdIdConfigManager.AdsEntrense.SPLASH.getValue()
                ),
                null
        );
    }

    private interface LogEndCallback {
        void logEnd();
    }
}
