/*
 * Checks the ways app lock is switched without the user: the auto-restart alarm, a lock-time
 * window, a weekday list, a smart lock-time entry and the connected Wi-Fi network. Each test sets
 * rows through SettingsRows, locks BANK and starts the service with the LockServiceTest helpers.
 * It then fires the scheduled PendingIntent from the AlarmManager shadow or sends a connectivity
 * broadcast, idles the main looper and reads the app-lock preference or whether BANK gets a lock
 * screen.
 */
package com.selvabex.soft.applock.service;

import static com.selvabex.soft.applock.service.LockServiceTest.BANK;
import static com.selvabex.soft.applock.service.LockServiceTest.detect;
import static com.selvabex.soft.applock.service.LockServiceTest.idle;
import static com.selvabex.soft.applock.service.LockServiceTest.key;
import static com.selvabex.soft.applock.service.LockServiceTest.lockApp;
import static com.selvabex.soft.applock.service.LockServiceTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.receiver.LockRestartReceiver;
import com.selvabex.soft.applock.receiver.LockTimeReceiver;
import com.selvabex.soft.applock.receiver.TimeReceiver;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Lock state changed by time, by trusted networks and by the automatic restart. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void lockScreenAsActivity() {
        LockServiceTest.useLockActivity();
    }

    /**
     * Calendar.add rolls the day over, so at 23:30 an hour later is 00:30 of the next day.
     */
    private static Calendar later(int hours) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, hours);
        return at;
    }

    /** Turns "Lock apps" off and opens the additional locks with their lock conditions. */
    private static HomePreferenceActivity conditions() {
        HomePreferenceActivity settings = SettingsRows.open();
        // The click turns app lock off, so the conditions tested below are what turn it back on.
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable));
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_additional_locks));
        return settings;
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm(Class<?> receiver) {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Fails unless the next alarm targets the given receiver class.
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void pausedAppLockRestartsWhenTheAlarmFires() throws Exception {
        HomePreferenceActivity settings = SettingsRows.open();
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart));
        // "5 minutes" in the restart list
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.locl_auto_restart_listview)).performItemClick(null, 1, 1);
        // Turning app lock off here is what schedules the restart alarm.
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable));
        lockApp(BANK);
        LockService service = start();
        assertNull(detect(service, BANK));
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm(LockRestartReceiver.class);
        // Integer division rounds down, so a five-minute alarm read a few milliseconds later gives
        // 4; the range accepts 4 and 5.
        long minutes = (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000;
        assertTrue(minutes >= 4 && minutes <= 5);
        // Sending the PendingIntent runs LockRestartReceiver as the alarm would.
        alarm.operation.send();
        idle();
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false));
        assertNotNull(detect(service, BANK));
    }

    @Test
    public void lockTimeTurnsAppLockOnOnlyInsideItsWindow() throws Exception {
        // The typed times use the "HH:mm" form the settings rows hold.
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        String start = key(R.string.pref_key_com_selvabex_soft_applock_lock_time_start);
        String end = key(R.string.pref_key_com_selvabex_soft_applock_lock_time_end);
        HomePreferenceActivity settings = conditions();
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable));
        // A window from an hour ago to an hour ahead contains the current time.
        SettingsRows.type(settings, start, hhmm.format(later(-1).getTime()));
        SettingsRows.type(settings, end, hhmm.format(later(1).getTime()));
        lockApp(BANK);
        LockService service = start();
        idle();
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false));
        assertNotNull(detect(service, BANK));
        // a window that has not begun, set while the service runs, turns it off until its alarm
        SettingsRows.type(settings, start, hhmm.format(later(1).getTime()));
        SettingsRows.type(settings, end, hhmm.format(later(2).getTime()));
        idle();
        assertFalse(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true));
        // The alarm is scheduled for the new window's start, still in the future.
        assertTrue(nextAlarm(LockTimeReceiver.class).getTriggerAtMs() > System.currentTimeMillis());
        assertNull(detect(service, "com.example.notes"));
        assertNull(detect(service, BANK));
        // a list of days, Monday first: "t;0;0" locks today all day, the other days are off
        String[] days = {"f;0;0", "f;0;0", "f;0;0", "f;0;0", "f;0;0", "f;0;0", "f;0;0"};
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so +5 mod 7 gives Monday-first indices:
        // Monday 2 gives 0, Sunday 1 gives 6, Saturday 7 gives 5.
        days[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7] = "t;0;0";
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_is_everyday_lock_time));
        SettingsRows.type(settings, key(R.string.pref_key_com_selvabex_soft_applock_day_lock_time), String.join(",", days));
        // Firing the pending alarm makes the service check the day list instead of the window.
        nextAlarm(LockTimeReceiver.class).operation.send();
        idle();
        assertNotNull(detect(service, BANK));
    }

    @Test
    public void smartLockTimeEntryLocksWhenItsAlarmFires() throws Exception {
        // conditions() turned app lock off, so BANK is unlocked until the entry's alarm fires.
        SettingsRows.type(conditions(), key(R.string.pref_key_com_selvabex_soft_applock_smart_lock_list), "0@true@0930@1111111@0");
        lockApp(BANK);
        LockService service = start();
        assertNull(detect(service, BANK));
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm(TimeReceiver.class);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger is at 9:30 and in the future, whatever the current time.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        alarm.operation.send();
        idle();
        assertNotNull(detect(service, BANK));
    }

    private void wifi(boolean connected, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // Both the Wi-Fi connection info and the connectivity network state are set before the
        // broadcast, so a receiver reading either sees the same network.
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void trustedWifiUnlocksWhileConnected() {
        HomePreferenceActivity settings = SettingsRows.open();
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_additional_locks));
        SettingsRows.click(settings, key(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi));
        // Two names in one value; "Home" matches later while "Cafe" does not.
        SettingsRows.type(settings, key(R.string.pref_key_com_selvabex_soft_applock_unlock_wifi_name), "Office#Home");
        lockApp(BANK);
        LockService service = start();
        wifi(true, "Cafe");
        // Connected to a network outside the list, BANK stays locked.
        assertNotNull(detect(service, BANK));
        detect(service, "com.example.notes");
        wifi(true, "Home");
        // Joining a listed network turns app lock off in the preferences.
        assertFalse(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true));
        assertNull(detect(service, BANK));
        detect(service, "com.example.notes");
        wifi(false, "Home");
        // Disconnecting from it turns app lock on again.
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false));
        assertNotNull(detect(service, BANK));
    }
}
