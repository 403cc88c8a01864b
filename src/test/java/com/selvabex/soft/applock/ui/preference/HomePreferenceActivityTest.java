/*
 * Tests the home settings screen and the screens linked from it under Robolectric. Rows are driven
 * with SettingsRows.click and choose. Results are read from the stored preferences, the shadows'
 * broadcasts, started or stopped services and started activities, and the settings content
 * provider.
 */
package com.selvabex.soft.applock.ui.preference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selvabex.soft.applock.ui.preference.SettingsRows.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.activity.StartActivity;

import app.launcher.UnlockAttemptTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePreferenceActivityTest {

    @Test
    public void changesReachTheServiceAndTheUnlockCounter() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        HomePreferenceActivity activity = Robolectric.buildActivity(HomePreferenceActivity.class).setup().get();

        // Unticking "lock apps" stores it and tells the running service.
        String appLock = app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable);
        // The switch starts ticked, so one click stores false; the default true makes a missing
        // key fail.
        click(activity, appLock);
        assertFalse(prefs.getBoolean(appLock, true));
        // Only the newest broadcast is checked, and it must carry EXTRA_UPDATE_APP_LOCK_ENABLE as
        // true.
        Intent message = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertTrue(message.getBooleanExtra("EXTRA_UPDATE_APP_LOCK_ENABLE", false));
        // The settings provider returns the stored keys asked for, and leaves out the others.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.selvabex.soft.applock.contentprovider"),
                new String[]{appLock, "not_stored"}, null, null, null)) {
            // Only stored keys come back as columns, so asking for appLock and not_stored gives
            // one column.
            assertArrayEquals(new String[]{appLock}, cursor.getColumnNames());
            assertTrue(cursor.moveToFirst());
            // The boolean comes back in its string form, false.
            assertEquals("false", cursor.getString(cursor.getColumnIndex(appLock)));
        }

        // The service row starts and stops the lock service.
        String service = app.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable);
        // Each click flips the service row: the first starts LockService, the second stops it.
        click(activity, service);
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(activity, service);
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A new unlock restriction is stored and the attempt counter is built again from it.
        UnlockAttemptTracker.getInstance(app);
        // The tracker was created before the change, so the value read below proves the change
        // rebuilt it.
        String restriction = app.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction);
        ((ListPreference) activity.findPreference(restriction)).setValue("5");
        assertEquals("5", prefs.getString(restriction, ""));
        // A stored restriction of 5 gives maxAttempts 4, one less than the stored value.
        assertEquals(4, UnlockAttemptTracker.getInstance(app).maxAttempts);
    }

    @Test
    public void hiddenIconComesBackOnceFromAndroid10() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName start = new ComponentName(app, StartActivity.class);
        // The launcher entry is turned off first, as if the icon had been hidden.
        pm.setComponentEnabledSetting(start, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        HomePreferenceActivity activity = Robolectric.buildActivity(HomePreferenceActivity.class).setup().get();
        // Opening the screen turns the entry back on, and the hidden-icon row is left out of the
        // screen.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(start));
        assertNull(activity.findPreference(app.getString(R.string.pref_key_com_selvabex_soft_applock_install_hidden_running_icon_version)));

        // Turned off again, the entry stays off after a second opening, so the restore happens
        // only once.
        pm.setComponentEnabledSetting(start, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Robolectric.buildActivity(HomePreferenceActivity.class).setup();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(start));
    }

    @Test
    public void shareAndFeedbackOpenTheirApps() {
        Application app = RuntimeEnvironment.getApplication();
        HomePreferenceActivity activity = Robolectric.buildActivity(HomePreferenceActivity.class).setup().get();
        // Share goes through a chooser wrapping an ACTION_SEND that carries the share text.
        click(activity, app.getString(R.string.pref_key_com_selvabex_soft_applock_protector_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, app.getString(R.string.pref_key_com_selvabex_soft_applock_feedback));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // Feedback opens a mailto ACTION_SENDTO whose body includes the device model.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
    }

    @Test
    public void otherSettingsScreensOpen() {
        // Each screen must open, stay open after the looper idles, and build a non-empty
        // preference screen; the class name labels a failing assertion.
        Class<?>[] screens = {PasswordPreferenceHome.class, PreferenceHiddenActivity.class,
                RemotePreferenceHomeActivity.class, ObserverPreferenceHome.class, LockPreferenceHomeActivity.class};
        for (Class<?> type : screens) {
            // asSubclass lets buildActivity accept the Class<?> entries, and the cast relies on
            // each screen being a PreferenceActivity.
            PreferenceActivity activity = (PreferenceActivity) Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(type.getName(), activity.isFinishing());
            assertNotNull(type.getName(), activity.getPreferenceScreen());
            assertTrue(type.getName(), activity.getPreferenceScreen().getPreferenceCount() > 0);
        }
        // The hidden screen's lock screen type reaches the service.
        Application app = RuntimeEnvironment.getApplication();
        // Picking entry 1 of the hidden screen's lock screen type list must send some broadcast
        // with EXTRA_UPDATE_LOCK_SCREEN_TYPE set to true.
        SettingsRows.choose(Robolectric.buildActivity(PreferenceHiddenActivity.class).setup().get(),
                app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_type), 1);
        boolean told = false;
        for (Intent message : shadowOf(app).getBroadcastIntents()) {
            told |= message.getBooleanExtra("EXTRA_UPDATE_LOCK_SCREEN_TYPE", false);
        }
        assertTrue(told);
    }
}
