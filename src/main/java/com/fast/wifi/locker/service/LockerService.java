package com.fast.wifi.locker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.fast.wifi.a.ad.AdManager;
import com.fast.wifi.locker.activity.LockViewActivity;
import com.wangda.suixinyong.R;

/**
 * Keeps notification 1 in the foreground, whose shortcuts open the boost, clean, CPU and network
 * speed screens with "lsz_notify"=true, and shows LockViewActivity each time the screen goes off.
 */
public class LockerService extends Service {
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "locker";

    /** The red dot state: the shortcut last opened from the notification (0 boost, 2 CPU). */
    public static int positionCurrentRed = -1;

    private BroadcastReceiver screenOffReceiver;

    public static void startService(Context context) {
        Intent intent = new Intent(context, LockerService.class);
        // The service goes to the foreground at once, so this start is allowed from the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void changeState(int state) {
        positionCurrentRed = state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent lock = new Intent(context, LockViewActivity.class);
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lock);
            }
        };
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, getMyActivityNotification(getPackageName(), this));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Builds notification 1 from context alone, so it works on an instance that was not started. */
    public Notification getMyActivityNotification(String packageName, Context context) {
        RemoteViews views = new RemoteViews(packageName, R.layout.notification_locker);
        setShortcut(context, views, R.id.iv_accelerate, AdManager.phoneAccelerateActivityClazz);
        setShortcut(context, views, R.id.iv_clean, AdManager.wasteRemovalActivityClazz);
        setShortcut(context, views, R.id.iv_freeze, AdManager.cpuFreezeActivityClazz);
        setShortcut(context, views, R.id.iv_network_speed, AdManager.networkSpeedActivityClazz);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.screens_notification_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(R.drawable.ic_launcher_wifi)
                .setContent(views)
                .setOngoing(true)
                .build();
    }

    private static void setShortcut(Context context, RemoteViews views, int viewId, Class<?> screen) {
        // The screens are known once the app's SDK init has set AdManager's classes.
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("lsz_notify", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, viewId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }
}
