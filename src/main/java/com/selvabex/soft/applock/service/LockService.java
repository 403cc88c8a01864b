/*
 * Subclass of BaseLockService that passes create, destroy and start calls to it, returns null for
 * binding and asks to be recreated after being killed.
 */
package com.selvabex.soft.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.lock.receiver.BaseLockService;

/**
 * Sticky lock service built on {@link BaseLockService}.
 */
public class LockService extends BaseLockService {

    @Override
    public final void onCreate() {
        super.onCreate();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // START_STICKY replaces whatever super returned; after a kill the system recreates the
        // service and may call onStartCommand with a null intent, which is passed on to super.
        return Service.START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

}
