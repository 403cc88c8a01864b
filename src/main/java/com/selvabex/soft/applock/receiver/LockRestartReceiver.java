package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

/**
 * Alarm of the automatic restart: app lock, turned off for a while, goes back on.
 */
public class LockRestartReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true).apply();
        s31.d(context, new String[]{"EXTRA_UPDATE_APP_LOCK_ENABLE"});
    }
}
