/*
 * Drives LockService through Robolectric. Lock rows are written to the "running" table and the
 * service is started with the app's own start call. App detections are then fed to its
 * lockEventListener, while the started-activity queue and LockScreen's static state show whether a
 * lock screen appeared. The tests cover the usage-events poller, unlock broadcasts, lock delay,
 * screen off, list reloads, auto-lock of new installs, the foreground notification and the recents
 * screen. The static helpers are shared with the other service tests.
 */
package com.selvabex.soft.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.s31;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.lock.LockScreen;
import app.softlock.SoftLockDbHelper;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    /**
     * The app locked in most tests, also imported statically by ScheduledLockTest.
     */
    static final String BANK = "com.example.bank";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void lockScreenAsActivity() {
        useLockActivity();
        forgetOverlay();
    }

    /** Full-screen lock screens are LockActivity instead of an overlay window. */
    static void useLockActivity() {
        // Each call toggles the row, so a second call brings back the default:
        // defaultLockScreenIsAnOverlayWindowLeftWithTheApp calls it again after setup to get the
        // overlay window.
        SettingsRows.click(SettingsRows.open(), key(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen));
    }

    @After
    public void forgetOverlay() {
        // LockScreen keeps its instance and shown flag in static fields, so both are cleared to
        // keep one test's overlay out of the next.
        LockScreen.reset();
        LockScreen.lockShown = false;
    }

    static void lockApp(String pkg) {
        ContentValues row = new ContentValues();
        row.put("package", pkg);
        // Rows must be written before start(), because a row added later takes effect only after a
        // list reload. The helper is closed by try-with-resources.
        try (SoftLockDbHelper helper = new SoftLockDbHelper(RuntimeEnvironment.getApplication())) {
            helper.getWritableDatabase().insert("running", null, row);
        }
    }

    static String key(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the service the way the app does: s31.b with the settings snapshot. */
    static LockService start() {
        Application app = RuntimeEnvironment.getApplication();
        // The call must queue a LockService start; the assertion fails if the next started service
        // is anything else.
        s31.b(app);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), intent.getComponent().getClassName());
        // onCreate and then onStartCommand run with flags 0 and start id 1.
        return Robolectric.buildService(LockService.class, intent).create().startCommand(0, 1).get();
    }

    /** The app comes to the front; returns the lock screen started for it, or null. */
    static Intent detect(LockService service, String pkg) {
        // Calls the listener directly, without the usage-events poller; the activity name is built
        // from the package.
        service.lockEventListener.onAppDetected(pkg, pkg + ".MainActivity");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockedAppInFrontShowsLockScreenUntilUnlockedAndLeft() {
        lockApp(BANK);
        LockService service = start();
        // the detector polls the usage events for the app in front
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(BANK, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advancing the main looper 300 ms lets the poller's scheduled check run and see the added
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The same lock source value the overlay test reads from lockSource.
        assertEquals(0, lock.getIntExtra("EXTRA_WHERE", -1));
        assertEquals(BANK, lock.getStringExtra("EXTRA_PACKAGE"));
        // While the lock screen is up for BANK, another app's detection starts nothing.
        assertNull(detect(service, "com.example.notes"));
        // a correct password: LockScreen sends UNLOCK_PACKAGE
        app.sendBroadcast(new Intent("com.selvabex.soft.action.UNLOCK_PACKAGE").putExtra("EXTRA_UNLOCK_PACKAGE", BANK));
        idle();
        // After the unlock broadcast, BANK stays open while it remains in front.
        assertNull(detect(service, BANK));
        // lock_delay 0: left once, locked again on return
        assertNull(detect(service, "com.example.notes"));
        assertNotNull(detect(service, BANK));
        // the full-screen row: the lock screen hides the status bar
        LockActivity shown = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        assertTrue((shown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void defaultLockScreenIsAnOverlayWindowLeftWithTheApp() {
        useLockActivity();
        lockApp(BANK);
        LockService service = start();
        // With the overlay, detection starts no activity; the lock shows as a window instead.
        assertNull(detect(service, BANK));
        LockScreen lockScreen = LockScreen.getInstance();
        assertTrue(LockScreen.lockShown);
        assertEquals(BANK, lockScreen.packageName);
        assertEquals(0, lockScreen.lockSource);
        // added to the window manager
        assertNotNull(lockScreen.rootLayout.getParent());
        // Home without unlocking takes the window away
        assertNull(detect(service, "com.example.launcher"));
        assertFalse(LockScreen.lockShown);
        assertNull(lockScreen.rootLayout.getParent());
    }

    @Test
    public void notificationKeepsTheServiceInFrontAndShowsTheLockState() {
        // the app's first start turns the status bar notification on (API 25 and later)
        HomePreferenceActivity settings = SettingsRows.open();
        // The listed condition is checked through the settings row before the service starts.
        assertTrue(((CheckBoxPreference) settings.findPreference(key(R.string.pref_key_com_selvabex_soft_applock_notification_enable))).isChecked());
        LockService service = start();
        // The test expects this fixed id for the foreground notification.
        assertEquals(140071, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(R.drawable.ic_notification_app_lock_on, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
        // Clicking the row turns app lock off, and the running service swaps the icon without a
        // restart.
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable));
        assertEquals(R.drawable.ic_notification_app_lock_off, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
    }

    @Test
    public void lockDelayScreenOffAndSettingsBroadcastReachTheRunningService() {
        lockApp(BANK);
        LockService service = start();
        // "1 minute" in the settings' lock delay list
        SettingsRows.choose(SettingsRows.open(), key(R.string.pref_key_com_selvabex_soft_applock_lock_delay), 2);
        // Idles so the delay change reaches the running service before any detection.
        idle();
        assertNotNull(detect(service, BANK));
        app.sendBroadcast(new Intent("com.selvabex.soft.action.UNLOCK_PACKAGE").putExtra("EXTRA_UNLOCK_PACKAGE", BANK));
        idle();
        // Leaving BANK and returning within the one-minute delay keeps it unlocked.
        detect(service, "com.example.notes");
        assertNull(detect(service, BANK));
        // the screen going off locks it again, whatever the delay
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Both screen broadcasts are delivered before detection, so BANK is locked again although
        // the delay has not passed.
        idle();
        assertNotNull(detect(service, BANK));
        // an app locked later is locked only once the list is reloaded
        lockApp("com.example.chat");
        assertNull(detect(service, "com.example.chat"));
        // The named extra asks the running service to reload its list; the idle delivers it.
        s31.g(app, "EXTRA_LOAD_LOCKABLE_OBJLIST");
        idle();
        assertNotNull(detect(service, "com.example.chat"));
    }

    @Test
    public void newlyInstalledAppIsLockedWhenAutoLockIsOn() {
        LockService service = start();
        HomePreferenceActivity settings = SettingsRows.open();
        // The additional-locks row is clicked before the auto-lock row, as in the other tests
        // reaching rows under it.
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_additional_locks));
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_new_app_auto_lock));
        idle();
        // The package name is the scheme-specific part of the "package:" URI, as in real install
        // broadcasts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.radio")));
        // an update of an installed app is not a new app
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")).putExtra(Intent.EXTRA_REPLACING, true));
        idle();
        assertNotNull(detect(service, "com.example.game"));
        assertNotNull(detect(service, "com.example.radio"));
        // The replacing extra marks the maps broadcast as an update, so maps gets no lock.
        assertNull(detect(service, "com.example.maps"));
    }

    @Test
    public void recentAppsRowLocksTheRecentsScreenOfTheRunningService() {
        LockService service = start();
        HomePreferenceActivity settings = SettingsRows.open();
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_additional_locks));
        String recentApps = key(R.string.pref_key_com_selvabex_soft_applock_system_lock_recent_apps);
        SettingsRows.click(settings, recentApps);
        idle();
        // the system's recents screen is locked with the service's own lock window
        service.lockEventListener.onAppDetected("com.android.systemui", "com.android.systemui.recents.RecentsActivity");
        assertTrue(LockScreen.lockShown);
        // Leaving for another app hides the window, so the next recents check starts from a hidden
        // state.
        detect(service, "com.example.notes");
        // The second click turns the recents row off again.
        SettingsRows.click(settings, recentApps);
        idle();
        service.lockEventListener.onAppDetected("com.android.systemui", "com.android.systemui.recents.RecentsActivity");
        assertFalse(LockScreen.lockShown);
    }
}
