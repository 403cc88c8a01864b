/*
 * Checks each PDU of an incoming SMS for the remote lock or unlock keyword, but only when remote
 * lock is enabled. A lock keyword match turns the service flag off, calls s31.j, then rewrites the
 * preferences so the service and app locking are on and the time, Wi-Fi and Bluetooth options are
 * off, may mark an all-lock, and calls s31.b. An unlock keyword match turns app locking and those
 * three options off, calls s31.d with two update extras and aborts the broadcast. The lock keyword
 * is tested first, so a body that contains both only locks.
 */
package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

/**
 * Handles the remote lock and unlock keywords received by SMS.
 */
public class SMSReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Remote lock is opt-in: the key defaults to false, so no message is parsed until it has
        // been turned on.
        if (!prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable), false)) return;

        BaseBundle bundle = intent.getExtras();

        if (bundle != null) {
            // Each PDU is one part of the message; parts are parsed and tested one at a time, so a
            // keyword is matched only within a single part's body.
            Object[] pdus = (Object[]) bundle.get("pdus");
            final SmsMessage[] messages = new SmsMessage[pdus.length];

            int i;
            for (i = 0; i < pdus.length; i++) {
                try {
                    // A PDU that cannot be parsed throws here and is caught for this part only, so
                    // the remaining parts are still tested.
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Breaking out of this label ends work on the current part; the outer loop
                    // goes on with the next PDU.
                    search:
                    {
                        for (SmsMessage sms : messages) {
                            // Only the part parsed in this pass is read, so each part is acted on once.
                            if (sms != null && sms == messages[i]) {
                                String body;
                                try {
                                    body = sms.getMessageBody();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A body that cannot be read becomes null and the part is
                                    // skipped.
                                    body = null;
                                }

                                String keyword;
                                String command;

                                if (body == null) break search;

                                // The lock keyword falls back to the built-in default keyword when
                                // none is stored; an empty stored keyword turns lock matching off.
                                keyword = prefs.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword), context.getString(R.string.remote_lock_default_keyword));

                                // contains() is a case-sensitive substring test, e.g. keyword
                                // "LOCK" matches "please LOCK now" but not "please lock now".
                                if (!keyword.equals("") && body.contains(keyword)) {
                                    // Stop the service, then restart it with locking forced on
                                    prefs.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false).apply();

                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk later, so the service flag already reads false when
                                    // s31.j runs.
                                    s31.j(context);

                                    // All five values go into one editor and one apply(), so they
                                    // change together in memory.
                                    prefs.edit()
                                            .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), true)
                                            .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true)
                                            .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false)
                                            .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi), false)
                                            .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_bluetooth), false)
                                            .apply();

                                    // The command defaults to the regular lock entry; only the
                                    // all-lock entry sets the extra flag, and nothing here clears
                                    // it.
                                    command = prefs.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_command), context.getString(R.string.array_item_remote_cmd_reg_lock));
                                    if (command.equals(context.getString(R.string.array_item_remote_cmd_all_lock)))
                                        prefs.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_is_all_lock_by_remote_lock), true).apply();

                                    // s31.b runs last, after every preference above has been
                                    // applied in memory.
                                    s31.b(context);
                                } else {
                                    // The unlock keyword has no default, so remote unlock stays
                                    // off until a keyword is stored.
                                    keyword = prefs.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword), "");

                                    if (!keyword.equals("") && body.contains(keyword)) {
                                        prefs.edit()
                                                .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false)
                                                .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false)
                                                .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi), false)
                                                .putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_bluetooth), false)
                                                .apply();

                                        s31.d(context, new String[]{"EXTRA_UPDATE_APP_LOCK_ENABLE", "EXTRA_UPDATE_LOCK_CONV"});

                                        // Only the unlock path aborts the SMS broadcast; a lock
                                        // message still reaches other receivers.
                                        abortBroadcast();
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    // A failure in one part is printed and the loop moves on to the next PDU.
                    t.printStackTrace();
                }
            }

        }
    }
}
