/*
 * Intercepts an outgoing call and, when the lock service, app locking and outgoing-call locking
 * are all on and both call permissions are granted, opens LockActivity in a new task with the
 * dialled number, then cancels the call. A stored allowance flag lets the current call through
 * instead: the flag is reset to false and the broadcast is left alone, so the next call is locked
 * again.
 */
package com.selvabex.soft.applock.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockActivity;

import app.permission.PermissionRequester;

/**
 * Locks outgoing calls when {@link R.string#pref_key_com_selvabex_soft_applock_enable_lock_outgoing_calls} is set.
 */
public class OutgoingCallsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enableService = prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false);
        // App locking defaults to true when the key was never written, while the service and
        // outgoing-call flags default to false; all three must be true to go on.
        boolean enableLockApp = prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true);
        boolean enableLockOutgoing = prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_enable_lock_outgoing_calls), false);
        if (!enableService || !enableLockApp || !enableLockOutgoing || !
                PermissionRequester.hasAllPermissions(context, new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE}))
            return;

        // A one-time allowance lets this call through and is then cleared
        if (prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_allow_outgoing_calls), false)) {
            // commit() writes synchronously, so the cleared allowance is on disk before the
            // receiver returns and a second call placed right after is locked.
            prefs.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_allow_outgoing_calls), false).commit();
            return;
        }

        Intent activity = new Intent(context, LockActivity.class);
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.putExtra("EXTRA_WHERE", 4);


        // Transfer phone number to LockActivity
        activity.putExtra("EXTRA_PHONE_NUMBER", intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));

        activity.putExtra("EXTRA_PACKAGE", context.getPackageName());
        // The call type from the original broadcast is forwarded as is, defaulting to 1 when the
        // extra is absent.
        activity.putExtra("android.phone.extra.calltype", intent.getIntExtra("android.phone.extra.calltype", 1));
        context.startActivity(activity);

        // Cancel the original call
        setResultData(null);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, "");
        // abortBroadcast keeps later receivers of the ordered call broadcast from handling it;
        // with the result data cleared above, the dial does not go ahead.
        abortBroadcast();
    }
}
