/*
 * Dispatches app-internal broadcasts by their action string. Four actions copy one intent extra
 * into a default shared preference (current profile, pre-3G lock state, app lock enabled,
 * notification icon). The lock-service-end action calls s31.b when the service preference is on.
 * The two ad actions open AdMobManager in a new task when AdConfig reports the ads user state and
 * AdMobManager.instance is null.
 */
package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.AdMobManager;
import com.google.android.gms.internal.ads.s31;

import app.launcher.AdConfig;

public class ServiceLockReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions that match no case are ignored.
        switch (action) {
            case "com.selvabex.soft.action.ACTION_LOCK_SERVICE_END":
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                boolean isLockServiceEnabled = prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false);
                if (isLockServiceEnabled) {
                    // The application context is passed here rather than the receiver's own
                    // context.
                    s31.b(context.getApplicationContext());
                }
                break;
            case "com.selvabex.soft.action.ACTION_CHANGE_PROFILET":
                // A missing profile id stores 0.
                long profileId = intent.getLongExtra("EXTRA_CHANGE_PROFILE_ID", 0L);
                PreferenceManager.getDefaultSharedPreferences(context).edit().
                        putLong(context.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), profileId).apply();
                break;
            case "com.selvabex.soft.action.ACTION_CHANGE_BEFORE_3G_LOCK_STATE":
                // A missing extra stores false.
                boolean is3GEnable = intent.getBooleanExtra("EXTRA_CHANGE_BEFORE_3G_LOCK_STATE", false);
                PreferenceManager.getDefaultSharedPreferences(context).edit().
                        putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_is_enable_3g), is3GEnable).apply();
                break;
            case "com.selvabex.soft.action.ACTION_CHANGE_APP_LOCK_ENABLE":
                // A missing EXTRA_CHANGE_APP_LOCK_ENABLE stores true, the same default the key is
                // read with elsewhere.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                        context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable),
                        intent.getBooleanExtra("EXTRA_CHANGE_APP_LOCK_ENABLE", true)
                ).apply();
                break;
            case "com.selvabex.soft.action.ACTION_ENABLE_NOTIFICATION_ICON":
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                        context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_enable),
                        intent.getBooleanExtra("EXTRA_ENABLE_NOTIFICATION_ICON", false)
                ).apply();
                break;
            case "com.selvabex.soft.action.ACTION_CHECK_AD_FLAG_SERVER":
            // Both ad actions fall through to one shared body.
            case "com.selvabex.soft.action.ACTION_CHECK_AD_ACTIVITY":
                 {
                    // Launching only while AdMobManager.instance is null avoids a second launch as
                    // long as that field is set.
                    if (AdConfig.getInstance(context).isAdsUserState(context)&&AdMobManager.instance==null)
                    {
                        Intent intentM = new Intent(context, AdMobManager.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not
                        // an activity.
                        intentM.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentM);
                    }
                }
                break;
        }
    }
}
