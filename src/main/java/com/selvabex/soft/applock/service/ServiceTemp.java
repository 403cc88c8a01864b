/*
 * Foreground service that posts a minimum-priority notification with id 1220 when created and
 * broadcasts a completion action right after. onStartCommand does no work and asks not to be
 * recreated.
 */
package com.selvabex.soft.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.selvabex.soft.applock.R;

import app.launcher.LockNotification;

/**
 * Runs in the foreground and broadcasts once it has been created.
 */
public class ServiceTemp extends Service {
    @Override
    public final void onCreate() {
        super.onCreate();
        startForeground(1220,
                LockNotification.build(R.drawable.ic_notification_app_lock_on, NotificationCompat.PRIORITY_MIN, this, getString(R.string.app_name), getString(R.string.notification_content_text)));

        // The broadcast follows startForeground, so receivers get it only after the service is in
        // the foreground.
        sendBroadcast(new Intent("com.ex.so..ACTION_TEMP_SERVICE_COMPLETE"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: once killed, the service is not recreated unless new start requests
        // are pending.
        return Service.START_NOT_STICKY;
    }
}
