/*
 * Checks NotificationService, the notification listener. For packages whose "running" row sets
 * notification_lock, a posted notification is removed and a generic one titled by
 * notification_lock_title takes its place, keeping the original content intent, until the package
 * is unlocked. Packages that are only locked keep their notifications. A second test feeds titles
 * matching the remote keywords and checks that they change the app-lock preference only while
 * remote lock is on.
 */
package com.selvabex.soft.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.RemotePreferenceHomeActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.launcher.AppPreferences;
import app.lock.LockScreen;
import app.softlock.SoftLockDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification of an app with notification lock is swapped for a generic "locked" one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLockTest {
    private static final String CHAT = "com.example.chat";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    @After
    public void reset() {
        LockServiceTest.useLockActivity();
        LockScreen.reset();
        LockScreen.lockShown = false;
    }

    /** Posts a notification of the package to the listener and returns its key. */
    private static String post(NotificationService listener, String pkg, int id, PendingIntent open) {
        // Posts with the title "secret message".
        return post(listener, pkg, id, open, "secret message");
    }

    private static String post(NotificationService listener, String pkg, int id, PendingIntent open, String title) {
        // The channel id and icon only have to make a valid notification for the builder.
        Notification n = new Notification.Builder(listener, "c").setSmallIcon(R.drawable.icon_notification_main_lock_on)
                .setContentTitle(title).setContentIntent(open).build();
        // The shadow returns the new notification's key, and the listener is handed the
        // StatusBarNotification the shadow holds under that key.
        String key = shadowOf(listener).addActiveNotification(pkg, id, n);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                listener.onNotificationPosted(sbn);
            }
        }
        // Idles two seconds of looper time so delayed work started by the listener has run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return key;
    }

    private List<Notification> locked() {
        List<Notification> shown = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Replacements are recognised only by their title string in the notification extras.
            if (app.getString(R.string.notification_lock_title).equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                shown.add(n);
            }
        }
        return shown;
    }

    @Test
    public void lockedAppNotificationIsReplacedUntilUnlocked() {
        try (SoftLockDbHelper helper = new SoftLockDbHelper(app)) {
            for (String pkg : new String[]{CHAT, "com.example.mail", "com.example.news"}) {
                ContentValues row = new ContentValues();
                row.put("package", pkg);
                // Each of the three packages gets notification_lock set to 1, unlike the bank row
                // added next.
                row.put("notification_lock", 1);
                helper.getWritableDatabase().insert("running", null, row);
            }
        }
        LockServiceTest.lockApp("com.example.bank");
        // The service starts after the rows are written, since it reads the locked list when it
        // starts.
        LockServiceTest.start();
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        // FLAG_IMMUTABLE is required for PendingIntents created on Android 12 and later.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent("com.example.chat.OPEN"), PendingIntent.FLAG_IMMUTABLE);

        // a locked app without notification lock keeps its notification
        post(listener, "com.example.bank", 3, open);
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals(0, locked().size());

        post(listener, CHAT, 7, open);
        // Only the bank notification stays active; the chat one was removed from the listener.
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("com.example.bank", listener.getActiveNotifications()[0].getPackageName());
        List<Notification> shown = locked();
        assertEquals(1, shown.size());
        // The replacement opens the same PendingIntent the original carried.
        assertEquals(open, shown.get(0).contentIntent);
        assertEquals(app.getString(R.string.notification_lock_msg), shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // two more apps posting the id that chat holds each get an id of their own
        post(listener, "com.example.mail", 7, open);
        post(listener, "com.example.news", 7, open);
        // Three replacements show the ids did not overwrite each other.
        assertEquals(3, locked().size());

        app.sendBroadcast(new Intent("com.selvabex.soft.action.UNLOCK_PACKAGE").putExtra("EXTRA_UNLOCK_PACKAGE", CHAT));
        shadowOf(Looper.getMainLooper()).idle();
        // Unlocking chat removes only its replacement, leaving the other two.
        assertEquals(2, locked().size());
    }

    @Test
    public void notificationKeywordsFollowTheRemoteLockSwitchAtOnce() {
        // Clearing the singleton makes the next getInstance rebuild it from current preferences.
        AppPreferences.instance = null;
        String appLock = app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable);
        SettingsRows.click(SettingsRows.open(), appLock);
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        // Remote lock is off and no keyword is set yet, so this title must not change anything.
        post(listener, "com.example.sms", 1, null, "lockdown");
        RemotePreferenceHomeActivity remote = Robolectric.buildActivity(RemotePreferenceHomeActivity.class).setup().get();
        String enable = app.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable);
        SettingsRows.click(remote, enable);
        SettingsRows.type(remote, app.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword), "lockdown");
        SettingsRows.type(remote, app.getString(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword), "opensesame");

        post(listener, "com.example.sms", 2, null, "lockdown");
        // The same title now turns app lock on, since remote lock is enabled with it as keyword.
        assertTrue(prefs.getBoolean(appLock, false));
        post(listener, "com.example.sms", 3, null, "opensesame");
        assertFalse(prefs.getBoolean(appLock, true));
        SettingsRows.click(remote, enable);
        // With remote lock switched off, the keyword is ignored at once without rebuilding the
        // listener.
        post(listener, "com.example.sms", 4, null, "lockdown");
        assertFalse(prefs.getBoolean(appLock, true));
    }
}
