package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.s31;

/**
 * Alarm at the start or end of the scheduled lock time: the service works out the lock state and
 * the next alarm again.
 */
public class LockTimeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        s31.g(context, "EXTRA_UPDATE_LOCK_CONV");
    }
}
