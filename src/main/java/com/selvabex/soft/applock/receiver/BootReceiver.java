package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

/**
 * Starts the lock service after boot, or whenever initialize is called, if it is enabled and not
 * running yet.
 */
public class BootReceiver extends BroadcastReceiver {
    public static void initialize(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false)
                && !s31.T(context)) {
            s31.b(context);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        initialize(context);
    }
}
