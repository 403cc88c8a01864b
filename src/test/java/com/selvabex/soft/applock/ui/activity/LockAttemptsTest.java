package com.selvabex.soft.applock.ui.activity;

import static com.selvabex.soft.applock.ui.activity.LockActivityTest.open;
import static com.selvabex.soft.applock.ui.activity.LockActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;

import java.time.Duration;

import app.launcher.UnlockAttemptTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Failed unlocks on the lock screen: the attempt limit and the "forgot password" offer. */
@RunWith(RobolectricTestRunner.class)
public class LockAttemptsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockActivityTest.resetLockState();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), "4321").commit();
    }

    @After
    public void tearDown() {
        LockActivityTest.resetLockState();
    }

    /** Fails five times, answers yes to "forgot password?" and returns what that started. */
    private static Intent forgotAfterFiveFailures(LockActivity activity) {
        for (int i = 0; i < 4; i++) {
            type(activity, "1111", true);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        type(activity, "1111", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everyFifthFailureOffersRecovery() {
        // Just installed, no usage access, accessibility or device admin yet: the password may be set again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        LockActivity activity = open(1, null);
        Intent reset = forgotAfterFiveFailures(activity);
        assertEquals(LockPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(3, reset.getIntExtra("EXTRA_SET_PASSWORD_WHERE", 0));

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), "blue").commit();
        Intent recovery = forgotAfterFiveFailures(activity);
        assertEquals(InitializationActivity.class.getName(), recovery.getComponent().getClassName());
    }

    @Test
    public void attemptLimitLocksKeypadForAWhile() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), "3").commit();
        LockActivity activity = open(1, null);
        type(activity, "1111", true);
        type(activity, "1111", true);
        assertTrue(activity.findViewById(R.id.password_btn_1).isEnabled());
        type(activity, "1111", true);
        assertFalse(activity.findViewById(R.id.password_btn_1).isEnabled());
        String countdown = ((TextView) activity.findViewById(R.id.info_msg_text)).getText().toString();
        assertTrue(countdown, countdown.contains(app.getString(R.string.title_possible_retry_time_text)));
        type(activity, "4321", false);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(activity.findViewById(R.id.password_btn_1).isEnabled());
        assertEquals(1, UnlockAttemptTracker.sInstance.attemptCount);
        type(activity, "4321", false);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
