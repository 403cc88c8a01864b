package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the alarm fires, forwards its lock status as a smart lock "time up" broadcast.
 */
public class TimeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        long state = intent.getLongExtra("EXTRA_SMART_LOCK_TIME_LOCK_STATUS", -2L);
        Intent service = new Intent("com.selvabex.soft.action.ACTION_SMART_LOCK_TIME_UP");
        service.putExtra("EXTRA_SMART_LOCK_TIME_LOCK_STATUS", state);
        context.sendBroadcast(service);
    }
}
