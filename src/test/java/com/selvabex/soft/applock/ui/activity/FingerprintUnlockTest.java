/*
 * Checks fingerprint unlock under Robolectric. The shadow fingerprint manager is set to report
 * hardware and one enrolled finger, and the fingerprint switch is clicked on the password settings
 * screen. A lock screen is then opened, and the shadow is told first to fail and then to succeed.
 * setUp clears the static lock singletons and stores PIN 4321 before the test, and tearDown clears
 * them again, so no earlier test can decide the result.
 */
package com.selvabex.soft.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** With fingerprint on and a finger enrolled, the lock screen listens for it and a match opens the app. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintUnlockTest {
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

    @Test
    public void enrolledFingerOpensApp() {
        // Hardware and enrolment are set first, so both the settings click and the lock screen run
        // against a device that reports one enrolled finger.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        SettingsRows.click(Robolectric.buildActivity(PasswordPreferenceHome.class).setup().get(),
                app.getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable));
        LockActivity activity = LockActivityTest.open(1, null);
        // A failed match must not start anything. It still counts as one failed attempt, the same
        // counter a wrong PIN raises in LockActivityTest.
        fingerprint.authenticationFails();
        // Idling the main looper runs any work the callback posted there before the assertions
        // read the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, activity.lockController.failedAttempts);

        // The matching finger is enough: with no key pressed, the screen starts MainActivity and
        // finishes itself.
        fingerprint.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
