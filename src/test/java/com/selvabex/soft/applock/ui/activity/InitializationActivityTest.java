/*
 * Tests lock recovery by security question. setUp picks the pattern lock type, clicks the lock
 * init row in settings and stores the question "First pet?" with the answer "rex", so each
 * InitializationActivity opened afterwards shows the recovery dialog. The test first answers wrong
 * and expects the failure toast and no started activity. It then answers right and follows the
 * started LockPasswordActivity through entering a new four-digit PIN twice. Finally it checks that
 * the PIN is stored and that the lock type has moved from pattern to password.
 */
package com.selvabex.soft.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import androidx.activity.result.d_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitializationActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockActivityTest.resetLockState();
        // Robolectric's WallpaperManager shadow does not load on SDK 35: the wallpaper cache is primed.
        d_2.l().j = new ColorDrawable(Color.BLACK);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Pattern is stored first so the last assertion can show that setting a PIN switches the
        // lock type to password.
        prefs.edit().putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), app.getString(R.string.array_item_lock_type_pattern_value)).commit();
        SettingsRows.click(SettingsRows.open(), app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_settings));
        SettingsRows.recovery(null, "First pet?", "rex");
    }

    @After
    public void tearDown() {
        d_2.l().j = null;
        LockActivityTest.resetLockState();
    }

    /**
     * Each call builds a new activity, so the wrong and the right answer are tried on separate
     * instances, each with its own dialog.
     */
    private static InitializationActivity open() {
        return Robolectric.buildActivity(InitializationActivity.class).setup().get();
    }

    /** Types into the given field of the recovery dialog, presses OK, returns what it started. */
    private static Intent answer(InitializationActivity activity, int field, String text) {
        // The latest alert dialog is the one shown by the activity that open() just built.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK click posted before the started activity is read; the result
        // is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rightAnswerLetsPasswordBeSetAgain() {
        // "max" is not the stored answer, so no activity starts and the failure toast is the
        // latest one.
        assertNull(answer(open(), R.id.lock_init_main_answer_edittext, "max"));
        assertEquals(app.getString(R.string.toast_title_failed), ShadowToast.getTextOfLatestToast());

        Intent next = answer(open(), R.id.lock_init_main_answer_edittext, "rex");
        assertEquals(LockPasswordActivity.class.getName(), next.getComponent().getClassName());
        LockPasswordActivity reset = Robolectric.buildActivity(LockPasswordActivity.class, next).setup().get();
        // The first round enters the new PIN and the second confirms it; four taps of 7 each time
        // give "7777".
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) {
                reset.findViewById(R.id.password_btn_7).performClick();
            }
            reset.findViewById(R.id.password_btn_ok).performClick();
        }
        // The confirmation matched, so the screen finishes after saving the PIN.
        assertTrue(reset.isFinishing());
        assertEquals("7777", prefs.getString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), null));
        assertEquals(app.getString(R.string.array_item_lock_type_password_value),
                prefs.getString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), null));
    }
}
