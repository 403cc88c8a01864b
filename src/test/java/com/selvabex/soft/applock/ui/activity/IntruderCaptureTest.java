/*
 * Checks the intruder observer. With the camera and image permissions granted, the observer
 * switched on and the capture trigger set, one wrong PIN on the lock screen opens the camera
 * preview for still pictures. The right PIN that follows, after pause and stop, writes one row to
 * the "observer" table. setUp also checks that the trigger preference stores the index of the
 * chosen list item. Camera and database work runs off the main thread, so waitFor polls a
 * condition instead of idling the looper.
 */
package com.selvabex.soft.applock.ui.activity;

import static com.selvabex.soft.applock.ui.activity.LockActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.ObserverPreferenceHome;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import app.lock.LockScreen;
import database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A wrong PIN with the intruder observer on takes pictures; the unlock saves the log. */
@RunWith(RobolectricTestRunner.class)
public class IntruderCaptureTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockActivityTest.resetLockState();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), "4321").commit();
        // The observer screen's switch turns the observer and its pictures on
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        Robolectric.buildActivity(ObserverMainActivity.class).setup().get().switchInclude.performClick();
        // "Failed attempts before capture": 5, then 1, stored as the chosen index
        String trigger = app.getString(R.string.pref_key_com_selvabex_soft_applock_observer_trigger);
        ObserverPreferenceHome settings = Robolectric.buildActivity(ObserverPreferenceHome.class).setup().get();
        // Each choice is checked before the next, so a preference that never changed cannot pass.
        // Index 0 is left in place, which makes one failure enough to start capture.
        SettingsRows.choose(settings, trigger, 2);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt(trigger, -1));
        SettingsRows.choose(settings, trigger, 0);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt(trigger, -1));
    }

    @After
    public void tearDown() {
        LockActivityTest.resetLockState();
    }

    /** Waits for the lock screen's camera worker thread. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, and stops early once the condition
        // holds; the last assert fails the test if it never did.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void wrongPinStartsPhotoCaptureAndUnlockSavesTheLog() throws Exception {
        // The controller is kept, not just the activity, so the test can later drive pause and
        // stop.
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class,
                new Intent(app, LockActivity.class).putExtra("EXTRA_WHERE", 1)).setup();
        LockActivity activity = controller.get();
        LockScreen lock = activity.lockController;
        // One wrong PIN confirmed with OK reaches the trigger of one failure.
        type(activity, "1111", true);
        // pictures: the camera preview runs for stills, no video is recorded
        waitFor(() -> lock.camera != null && shadowOf(lock.camera).isPreviewing());
        // A null recorder is how the test sees that only stills, not video, are being taken.
        assertNull(lock.recorder);

        // No OK press: the right PIN unlocks as soon as its last digit is typed.
        type(activity, "4321", false);
        // The lock screen goes through pause and stop before the table is read; the row is then
        // awaited by polling rather than read at once.
        controller.pause().stop();
        DatabaseHelper db = new DatabaseHelper(app);
        waitFor(() -> {
            // Try-with-resources closes each polled cursor, even on the rounds that find no row
            // yet.
            try (Cursor c = db.query("observer", null, null, null)) {
                return c.getCount() == 1;
            }
        });
        try (Cursor c = db.query("observer", null, null, null)) {
            c.moveToFirst();
            // The row records the single failure and a success flag of 1 for the unlock that
            // followed.
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("fail_count")));
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("success")));
        }
        db.close();
    }
}
