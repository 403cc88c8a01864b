/*
 * On any broadcast it receives, reads the service enable preference and calls s31.b when the
 * preference is on and s31.T returns false.
 */
package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

/**
 * BroadCast receiver to restart service
 */
public class ServiceRestartingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to false, so nothing is started until the service has been enabled.
            boolean isServiceEnabled = prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false);
            // Restart the lock service if it is enabled but not running
            if (isServiceEnabled && !s31.T(context)) {
                s31.b(context);
            }
        } catch (Throwable t) {
            // Any throwable, including one from s31, is printed and swallowed inside onReceive.
            t.printStackTrace();
        }
    }
}
