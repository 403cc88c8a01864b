/*
 * Tests how the password settings screen sets the app PIN, a pattern and a passcode. The
 * AppLockManager and AppPreferences singletons are cleared before and after each test, so values
 * from one test cannot reach the next. A row tap or list pick starts a set-up activity that the
 * test drives. For pattern and passcode, that activity's result is handed back to the home screen,
 * and then the stored preference and AppLockManager.findEntry(-1L) are checked.
 */
package com.selvabex.soft.applock.ui.preference;

import static com.selvabex.soft.applock.ui.activity.LockActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.selvabex.soft.applock.ui.activity.LockPatternActivity;
import com.selvabex.soft.applock.ui.view.LockPatternView;

import java.time.Duration;

import app.applock.util.AppLockManager;
import app.launcher.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordPreferenceHomeTest {
    /**
     * Rebuilt in setUp for each test.
     */
    private Application app;
    private SharedPreferences prefs;
    private PasswordPreferenceHome home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // reset runs before prefs are read and the screen is built, so the screen starts from
        // cleared singletons.
        reset();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        home = Robolectric.buildActivity(PasswordPreferenceHome.class).setup().get();
    }

    @After
    public void reset() {
        // As the @After method and the first step of setUp, this runs on both sides of every test.
        AppLockManager.contextInstance = null;
        AppPreferences.instance = null;
    }

    /** Clicks the app password preference and shows the screen it starts. */
    private LockPasswordActivity changePin() {
        SettingsRows.click(home, app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LockPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The PIN screen is started with EXTRA_SET_PASSWORD_WHERE 1; the default 0 makes a missing
        // extra fail.
        assertEquals(1, next.getIntExtra("EXTRA_SET_PASSWORD_WHERE", 0));
        return Robolectric.buildActivity(LockPasswordActivity.class, next).setup().get();
    }

    @Test
    public void changedPinIsStoredAfterConfirmation() {
        LockPasswordActivity activity = changePin();
        // A second entry that does not match shows the confirm-fail message and keeps the screen
        // open.
        type(activity, "1111", true);
        type(activity, "2222", true);
        TextView info = activity.findViewById(R.id.info_msg_text);
        assertEquals(app.getString(R.string.set_password_pin_confirm_fail), info.getText().toString());
        assertFalse(activity.isFinishing());

        // A new PIN screen with 2580 typed twice finishes and stores the PIN both in preferences
        // and in entry -1.
        activity = changePin();
        type(activity, "2580", true);
        type(activity, "2580", true);
        assertTrue(activity.isFinishing());
        assertEquals("2580", stored(R.string.pref_key_com_selvabex_soft_applock_app_lock_password));
        assertEquals("2580", AppLockManager.findEntry(-1L).password);
    }

    private static void draw(LockPatternView view, int... cells) {
        // Every event shares one timestamp: the first cell is a DOWN, the rest are MOVEs, and an
        // UP on the last cell ends the stroke.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.centerX(cells[i]), view.centerY(cells[i]), 0));
        }
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.centerX(last), view.centerY(last), 0));
    }

    /** Picks a lock type (its index in the list) that has nothing stored yet, agrees to set it up, returns the set-up request. */
    private Intent choose(int lockType) {
        // The chosen type has nothing stored, so a dialog asks to set it up; OK starts the set-up
        // activity, whose intent is returned.
        SettingsRows.choose(home, app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), lockType);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private String stored(int key) {
        // Returns null when the key is absent.
        return prefs.getString(app.getString(key), null);
    }

    @Test
    public void choosingPatternDrawsAndStoresIt() {
        // Index 1 leads to pattern set-up, and to lockType 1 below.
        Intent request = choose(1);
        LockPatternActivity activity = Robolectric.buildActivity(LockPatternActivity.class, request).setup().get();
        // The grid size comes first, then Continue leads to drawing.
        assertEquals("Pattern size setting - 3x3", activity.infoText.getText().toString());
        activity.rightButton.performClick();

        // Draws cells 0, 1, 2, 5 and moves on to the confirm step.
        draw(activity.patternView, 0, 1, 2, 5);
        activity.rightButton.performClick();
        draw(activity.patternView, 0, 1, 2, 4);
        // A different confirm pattern, 0, 1, 2, 4, leaves the button disabled.
        assertFalse(activity.rightButton.isEnabled());
        // Redrawing the first pattern lets the final click finish with it as the text "[0, 1, 2,
        // 5]".
        draw(activity.patternView, 0, 1, 2, 5);
        activity.rightButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("[0, 1, 2, 5]", result.getStringExtra("EXTRA_PATTERN"));

        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        // Handing the result back stores the pattern and the type; idling one second of looper
        // time lets delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[0, 1, 2, 5]", stored(R.string.pref_key_com_selvabex_soft_applock_pattern));
        assertEquals(app.getString(R.string.array_item_lock_type_pattern_value), stored(R.string.pref_key_com_selvabex_soft_applock_lock_type));
        assertEquals(1, AppLockManager.findEntry(-1L).lockType);
    }

    @Test
    public void choosingPasscodeSetsAndStoresIt() {
        // Index 2 leads to passcode set-up, and to lockType 2 below.
        Intent request = choose(2);
        LockPasswordActivity activity = Robolectric.buildActivity(LockPasswordActivity.class, request).setup().get();
        EditText edit = activity.findViewById(R.id.password_edit);
        // The same phrase is entered twice, each time confirmed with the keyboard's done action.
        for (String text : new String[] {"open sesame", "open sesame"}) {
            edit.setText(text);
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The set-up screen stores the passcode itself, before its result reaches the home screen.
        assertEquals("open sesame", stored(R.string.pref_key_com_selvabex_soft_applock_passcode));

        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // The returned result then makes the home screen store the passcode lock type and update
        // entry -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.array_item_lock_type_passcode_value), stored(R.string.pref_key_com_selvabex_soft_applock_lock_type));
        assertEquals(2, AppLockManager.findEntry(-1L).lockType);
    }
}
