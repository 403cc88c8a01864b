/*
 * Exercises the app's broadcast receivers under Robolectric. Boot, user-present and the end of the
 * lock service start that service again once it is enabled. State-change broadcasts write their
 * preferences, and incoming SMS matching the configured keywords turn remote locking on or off.
 * Each test changes settings through SettingsRows as a user would, sends broadcasts through
 * helpers that drain the main looper, then reads the default SharedPreferences or the application
 * shadow's started-service and started-activity queues.
 */
package com.selvabex.soft.applock.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.RemotePreferenceHomeActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import app.launcher.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Installed into the shadow package manager in the SMS test, so the "all lock" mode has a
     * non-launcher app to lock.
     */
    private static final String GAMES = "com.example.games";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Preference keys are string resources, so every key is looked up through the application's
     * resources.
     */
    private String key(int id) {
        return app.getString(id);
    }

    /**
     * Idles the main looper after sending, so by the time this returns every matching receiver has
     * run and any service start it made is queued.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last start of the lock service since the previous call, or null. */
    private Intent nextStartedService() {
        // Drains the whole started-service queue and keeps only the last LockService entry, so a
        // later call sees only starts made after this one; starts of other services are dropped.
        // Example: a queue of LockService, another service, LockService yields the third intent.
        Intent start = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (LockService.class.getName().equals(intent.getComponent().getClassName())) {
                start = intent;
            }
        }
        return start;
    }

    @Test
    public void bootAndServiceEndRestartTheEnabledLockService() {
        // The service setting is still off here, so boot must start nothing.
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(nextStartedService());
        SettingsRows.click(SettingsRows.open(), key(R.string.pref_key_com_selvabex_soft_applock_service_enable));
        // Drops the start caused by the settings click, so the next assertion sees only the start
        // made by BootReceiver.
        nextStartedService();
        // The explicit class delivers the boot intent straight to BootReceiver.
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver.class));
        assertNotNull(nextStartedService());
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The intent is kept so the service below is built with the same extras the receiver sent.
        Intent start = nextStartedService();
        assertNotNull(start);
        // the stopped service asks to be started again
        Robolectric.buildService(LockService.class, start).create().startCommand(0, 1).destroy();
        // Idles so any start requested while the service was torn down is queued before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nextStartedService());
    }

    @Test
    public void serviceStateBroadcastsWriteTheirPreferences() {
        // Each action carries its value in a matching extra, which the receiver copies into the
        // preference read back below.
        broadcast(new Intent(app, ServiceLockReceiver.class).setAction("com.selvabex.soft.action.ACTION_CHANGE_APP_LOCK_ENABLE")
                .putExtra("EXTRA_CHANGE_APP_LOCK_ENABLE", false));
        // The default passed to getBoolean is the opposite of the sent value, so the assertion
        // holds only if the receiver wrote it.
        assertFalse(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true));
        broadcast(new Intent(app, ServiceLockReceiver.class).setAction("com.selvabex.soft.action.ACTION_CHANGE_BEFORE_3G_LOCK_STATE")
                .putExtra("EXTRA_CHANGE_BEFORE_3G_LOCK_STATE", true));
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_is_enable_3g), false));
        broadcast(new Intent(app, ServiceLockReceiver.class).setAction("com.selvabex.soft.action.ACTION_CHANGE_PROFILET")
                .putExtra("EXTRA_CHANGE_PROFILE_ID", 3L));
        // The default of 0 likewise proves the profile id 3 was stored as a long.
        assertEquals(3L, prefs.getLong(key(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L));
    }

    private void sms(String text) {
        // getSubmitPdu returns the encoded message without the service-centre address field that
        // begins a received GSM PDU.
        byte[] body = SmsMessage.getSubmitPdu(null, "5550100", text, false).encodedMessage;
        // The new array's first byte stays 0, declaring that address empty, and the encoded body
        // is copied in from index 1.
        byte[] pdu = new byte[body.length + 1];
        System.arraycopy(body, 0, pdu, 1, body.length);
        // "pdus" is the standard extra holding the raw PDUs of an SMS_RECEIVED broadcast.
        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsKeywordsLockAndUnlockRemotely() {
        SettingsRows.click(SettingsRows.open(), key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable));
        // Remote lock is not yet enabled, so this text must start nothing.
        sms("applock");
        assertNull(nextStartedService());
        PackageInfo games = new PackageInfo();
        games.packageName = GAMES;
        games.applicationInfo = new ApplicationInfo();
        games.applicationInfo.packageName = GAMES;
        shadowOf(app.getPackageManager()).installPackage(games);
        // the app's start builds its settings cache (and runs its one-time updates) before any settings screen
        AppPreferences.instance = null;
        AppPreferences.getInstance(app);
        HomePreferenceActivity settings = SettingsRows.open();
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen));
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_additional_locks));
        // Lock time is turned on here so the assertion after the SMS shows the remote lock turning
        // it off.
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable));
        RemotePreferenceHomeActivity remote = Robolectric.buildActivity(RemotePreferenceHomeActivity.class).setup().get();
        SettingsRows.click(remote, key(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable));
        // Entry 1 of the command list is chosen; the text sent next holds the keyword inside a
        // longer message.
        SettingsRows.choose(remote, key(R.string.pref_key_com_selvabex_soft_applock_remote_lock_command), 1);
        sms("please applock now");
        // One SMS turns the service and app lock on, lock time off and sets the all-lock flag.
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_service_enable), false));
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false));
        assertFalse(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), true));
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_is_all_lock_by_remote_lock), false));
        Intent start = nextStartedService();
        // The service start carries the app-lock state as an extra keyed by the preference key
        // itself.
        assertTrue(start.getBooleanExtra(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false));
        // "all lock": the service locks every app but the launchers
        LockService service = Robolectric.buildService(LockService.class, start).create().startCommand(0, 1).get();
        service.lockEventListener.onAppDetected(GAMES, GAMES + ".Main");
        assertEquals(GAMES, shadowOf(app).getNextStartedActivity().getStringExtra("EXTRA_PACKAGE"));

        // no unlock keyword is set until the user types one
        sms("see you at the club");
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false));
        // Typing the keyword stores it through the remote settings screen, as a user entering it
        // would.
        SettingsRows.type(remote, key(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword), "opensesame");
        sms("opensesame");
        assertFalse(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true));
        // Another app comes to the front first, so GAMES arrives anew, yet no lock screen starts
        // after the unlock keyword.
        service.lockEventListener.onAppDetected("com.example.notes", "com.example.notes.Main");
        service.lockEventListener.onAppDetected(GAMES, GAMES + ".Main");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
