/*
 * On Android O and later, meets the foreground-service requirement by posting a low-importance
 * notification, then stops itself at once on every version. Nothing runs in between, and nothing
 * can bind to it.
 */
package com.account.adb.module.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.account.adb.R;

/**
 * 下载服务：MainActivity 启动时开启。没有要下载的内容，只按前台服务的要求启动后结束。
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "download";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android O 起由 startForegroundService 启动，须在几秒内调用 startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel that already exists with this id does nothing, so each start may
            // call it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            // startForeground needs a nonzero notification id.
            startForeground(1, notification);
        }
        // stopSelf(startId) stops the service only when no newer start request has arrived since
        // this one.
        stopSelf(startId);
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }
}
