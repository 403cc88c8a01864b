/*
 * Checks that an outgoing call is held until the PIN is typed and then redialed. setUp resets the
 * static lock state, turns on the service, additional locks and outgoing-call locking through the
 * settings rows, stores the password 4321 and grants the call permissions. dial sends the
 * outgoing-call broadcast and keeps its final result data in the result field. A held call must
 * start LockActivity with the number; typing the PIN must place an ACTION_CALL and set a one-time
 * allowance that the next call to that number uses up.
 */
package com.selvabex.soft.applock.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import java.time.Duration;

import app.applock.util.AppLockManager;
import app.launcher.AppPreferences;
import app.launcher.UnlockAttemptTracker;
import app.lock.LockScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: an outgoing call is held until the PIN is typed on the lock screen, which then redials. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Final result data of the last dial; it stays "unset" when the final receiver does not run.
     */
    private String result;

    /**
     * Clears the static lock, preference and unlock-attempt singletons so counts and screens from
     * another test do not carry over.
     */
    private static void resetLockState() {
        LockScreen.reset();
        AppLockManager.contextInstance = null;
        AppPreferences.instance = null;
        UnlockAttemptTracker.sInstance = null;
    }

    @Before
    public void setUp() {
        resetLockState();
        // Each click toggles a row, so the three clicks turn on the service, additional locks and
        // outgoing-call locking, starting from default preferences.
        HomePreferenceActivity settings = SettingsRows.open();
        SettingsRows.click(settings, app.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable));
        SettingsRows.click(settings, app.getString(R.string.pref_key_com_selvabex_soft_applock_additional_locks));
        SettingsRows.click(settings, app.getString(R.string.pref_key_com_selvabex_soft_applock_enable_lock_outgoing_calls));
        prefs.edit().putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), app.getString(R.string.array_item_lock_type_password_value))
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), "4321").commit();
        // Both permissions are granted so the call receiver and the later redial may run.
        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        resetLockState();
    }

    /**
     * Dials as the phone app does: an ordered broadcast whose final result data is the number to call
     * (a held call leaves none; Robolectric skips the final receiver of an aborted broadcast).
     */
    private void dial(String number) {
        // The "unset" marker makes a held call differ from the number, since the final receiver is
        // not called then.
        result = "unset";
        // The number is both the extra and the initial result data, with initial code RESULT_OK
        // and no permission, scheduler or extras.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        // Idling delivers the ordered broadcast to each receiver and then to the final one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outgoingCallWaitsForPinThenRedials() {
        dial("5550123");
        // A held call must not leave the dialed number as the result.
        assertNotEquals("5550123", result);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen gets EXTRA_WHERE 4 and the held number, which it needs for the redial.
        assertEquals(4, lock.getIntExtra("EXTRA_WHERE", -1));
        assertEquals("5550123", lock.getStringExtra("EXTRA_PHONE_NUMBER"));

        LockActivity activity = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        for (char c : "4321".toCharArray()) {
            // Each digit is typed through the button whose id name is "password_btn_" followed by
            // that digit, found by name at run time.
            activity.findViewById(activity.getResources().getIdentifier("password_btn_" + c, "id", app.getPackageName())).performClick();
        }
        // Runs main-looper tasks due within one second, so a delayed unlock step has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550123", call.getDataString());
        String allow = app.getString(R.string.pref_key_com_selvabex_soft_applock_allow_outgoing_calls);
        // A correct PIN stores the allow flag that lets the redial through.
        assertTrue(prefs.getBoolean(allow, false));

        // The redial passes once; the allowance is used up, so the next call is held again.
        dial("5550123");
        // The allowed redial keeps its number as the result, and the flag reads false afterwards,
        // so it is used once.
        assertEquals("5550123", result);
        assertFalse(prefs.getBoolean(allow, true));
        // A different number after the allowance is spent is held again.
        dial("5550199");
        assertNotEquals("5550199", result);
    }
}
