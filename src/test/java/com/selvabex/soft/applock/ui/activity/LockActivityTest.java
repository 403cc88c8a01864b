/*
 * Covers unlocking the lock screen with each lock type, plus helpers the other test classes reuse.
 * resetLockState clears the static state the lock code keeps. open builds a LockActivity from
 * EXTRA_WHERE and an optional EXTRA_PACKAGE, and type taps digit keys found through KEYS. setUp
 * stores the password lock type and PIN 4321. The tests show that a right PIN opens MainActivity
 * without OK, while a wrong one needs OK, counts a failure and clears the field. An app lock ends
 * with an unlock broadcast and a reply, and pattern and passcode follow the same rules.
 */
package com.selvabex.soft.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.LockPatternView;
import com.selvabex.soft.applock.ui.view.PasswordTextView;

import java.time.Duration;
import java.util.List;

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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    /**
     * The array is indexed by digit value, so the order must stay 0 to 9: for '7', c - '0' is 7
     * and picks password_btn_7.
     */
    private static final int[] KEYS = {R.id.password_btn_0, R.id.password_btn_1, R.id.password_btn_2, R.id.password_btn_3,
            R.id.password_btn_4, R.id.password_btn_5, R.id.password_btn_6, R.id.password_btn_7, R.id.password_btn_8, R.id.password_btn_9};
    private Application app;

    /** The lock classes keep their state in static singletons, which outlive a test. */
    static void resetLockState() {
        LockScreen.reset();
        AppLockManager.contextInstance = null;
        AppPreferences.instance = null;
        UnlockAttemptTracker.sInstance = null;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resetLockState();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), app.getString(R.string.array_item_lock_type_password_value))
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), "4321").commit();
    }

    @After
    public void tearDown() {
        resetLockState();
    }

    /**
     * A null pkg leaves out EXTRA_PACKAGE, as the tests that open the screen for this app itself
     * with where 1 do; where 0 with a package is the app-lock path.
     */
    static LockActivity open(int where, String pkg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class).putExtra("EXTRA_WHERE", where);
        if (pkg != null) {
            intent.putExtra("EXTRA_PACKAGE", pkg);
        }
        return Robolectric.buildActivity(LockActivity.class, intent).setup().get();
    }

    /** Taps the keys (a disabled key takes no tap, as on a screen), then OK if asked; runs a second of the main looper. */
    public static void type(Activity activity, String pin, boolean ok) {
        // Only digits are accepted: any other character indexes outside KEYS and throws.
        for (char c : pin.toCharArray()) {
            View key = activity.findViewById(KEYS[c - '0']);
            // Skipping disabled keys lets LockAttemptsTest type the right PIN during a lockout and
            // see nothing happen.
            if (key.isEnabled()) {
                key.performClick();
            }
        }
        // With ok false the test relies on the screen acting on the digits alone, as it does for
        // the right PIN.
        if (ok) {
            activity.findViewById(R.id.password_btn_ok).performClick();
        }
        // Advancing one second, rather than only idling, also runs work the screen posts with a
        // delay shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String typed(LockActivity activity) {
        return ((PasswordTextView) activity.findViewById(R.id.text_password)).getText();
    }

    @Test
    public void pinOpensAppOnlyWhenRight() {
        // With the first-set-password flag stored as true, a launcher start of StartActivity is
        // expected to forward to the lock screen, and its started intent then builds the
        // LockActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().get();
        Intent lock = shadowOf(start).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        // A wrong PIN confirmed with OK starts nothing, keeps the screen open, empties the field
        // and counts one failure.
        type(activity, "5678", true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", typed(activity));
        assertEquals(1, activity.lockController.failedAttempts);

        type(activity, "4321", false);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default passed here is true, so a missing extra fails as well as a true one.
        assertFalse(main.getBooleanExtra("EXTRA_PASSOWRD_CHECKING", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLockUnlocksItsPackage() {
        // Where 0 with a package makes the right PIN send UNLOCK_PACKAGE naming that package. The
        // screen then stays open until an ACTION_UNLOCK_RESPONSE broadcast arrives.
        LockActivity activity = open(0, "com.example.locked");
        type(activity, "4321", false);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the one this unlock produced.
        Intent unlock = sent.get(sent.size() - 1);
        assertEquals("com.selvabex.soft.action.UNLOCK_PACKAGE", unlock.getAction());
        assertEquals("com.example.locked", unlock.getStringExtra("EXTRA_UNLOCK_PACKAGE"));
        assertFalse(activity.isFinishing());
        // The test sends the reply itself; only after the looper delivers it does the screen
        // finish.
        app.sendBroadcast(new Intent("com.selvabex.soft.action.ACTION_UNLOCK_RESPONSE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void entireLockKeypadFitsOnAPhoneScreen() {
        LockActivity activity = open(6, app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        View ok = activity.findViewById(R.id.password_btn_ok);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        // at[1] is the top of OK in window coordinates; adding its height gives its bottom edge,
        // which must not pass the bottom of the window.
        assertTrue(at[1] + ok.getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    /**
     * The lock type and its secret go in one commit, so the screen never sees one without the
     * other.
     */
    private void useLockType(int type, int key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), app.getString(type))
                .putString(app.getString(key), value).commit();
    }

    /**
     * Sends one gesture: DOWN on the first cell, MOVE through the rest, then UP on the last, all
     * with the same timestamp. For cells 0, 4, 8 that is DOWN at 0, MOVE at 4 and 8, UP at 8.
     */
    private static void draw(LockPatternView view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.centerX(cells[i]), view.centerY(cells[i]), 0));
        }
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.centerX(last), view.centerY(last), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void patternOpensAppOnlyWhenRight() {
        // The stored pattern is the text of a list of cells, here a diagonal from cell 0 to cell
        // 8.
        useLockType(R.string.array_item_lock_type_pattern_value, R.string.pref_key_com_selvabex_soft_applock_pattern, "[0, 4, 8]");
        LockActivity activity = open(1, null);
        LockPatternView view = activity.findViewById(R.id.pattern_view);
        // Cells 0, 1, 2 differ from the stored 0, 4, 8, so nothing starts and one failure is
        // counted.
        draw(view, 0, 1, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, activity.lockController.failedAttempts);
        draw(view, 0, 4, 8);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patternLockNamesTheLockedHomeApp() throws Exception {
        // the locked app is a home app, and the package installer is there too
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        // The MAIN, HOME and DEFAULT filter makes this activity resolve for a home intent. The
        // assertion below expects the info text to show its class name.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity"));
        useLockType(R.string.array_item_lock_type_pattern_value, R.string.pref_key_com_selvabex_soft_applock_pattern, "[0, 4, 8]");
        LockActivity activity = open(0, "com.example.home");
        assertEquals("com.example.home.Home", ((TextView) activity.findViewById(R.id.info_msg_text)).getText().toString());
    }

    @Test
    public void passcodeOpensAppOnlyWhenRight() {
        useLockType(R.string.array_item_lock_type_passcode_value, R.string.pref_key_com_selvabex_soft_applock_passcode, "open sesame");
        LockActivity activity = open(1, null);
        EditText edit = activity.findViewById(R.id.password_edit);
        edit.setText("open");
        // IME_ACTION_DONE submits the field as the keyboard's done key would; a wrong passcode is
        // then cleared from it.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", edit.getText().toString());
        // Setting the right text opens MainActivity with no editor action and no looper idle, so
        // the match is checked as the text changes.
        edit.setText("open sesame");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
