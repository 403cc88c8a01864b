/*
 * Reacts to a broadcast whose data URI names a package by adding that package to the locked apps:
 * for a URI such as package:com.example.app, getSchemeSpecificPart gives com.example.app. The row
 * goes into the running table with app_lock true, and then s31.g is called with
 * EXTRA_LOAD_LOCKABLE_OBJLIST.
 */
package com.selvabex.soft.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

import app.softlock.SoftLockDbHelper;

/**
 * With new_app_auto_lock on, a newly installed app is added to the locked apps at once.
 */
public class AppNewReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A replacing install (EXTRA_REPLACING true) is skipped, and so is an intent with no data
        // URI, because then there is no package name to store.
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_new_app_auto_lock), false)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("package", intent.getData().getSchemeSpecificPart());
        values.put("app_lock", Boolean.TRUE);
        SoftLockDbHelper helper = new SoftLockDbHelper(context);
        try {
            // CONFLICT_IGNORE skips the row without an exception when it breaks a constraint of
            // the table, instead of aborting the insert.
            helper.getWritableDatabase().insertWithOnConflict("running", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } finally {
            // Closing in finally releases the database even when the insert throws.
            helper.close();
        }
        s31.g(context, "EXTRA_LOAD_LOCKABLE_OBJLIST");
    }
}
