/*
 * Checks MainActivity's back handling with the rating dialog. backOnMain opens the main screen,
 * presses back and asserts that the shown dialog is the one held in RatingDialogs.dialogRef. The
 * test presses "later", then "rate", and reads the results from the RateThisApp preference file;
 * once opted out, back shows an exit dialog instead, closed once by its button and once by back.
 * reset clears dialogRef and the cached singletons before and after each test.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.launcher.AppListCache;
import app.launcher.AppPreferences;
import app.launcher.RatingDialogs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J26: back on the main screen offers the rating dialog; "later" and "rate" are stored in RateThisApp. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rating state is kept in the RateThisApp preference file, which the assertions read
     * directly.
     */
    private final SharedPreferences rating = app.getSharedPreferences("RateThisApp", 0);

    @Before
    public void setUp() {
        reset();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).commit();
    }

    @After
    public void reset() {
        // dialogRef is static, so a reference to an earlier dialog would remain if it were not
        // cleared.
        RatingDialogs.dialogRef = null;
        AppListCache.instance = null;
        AppPreferences.instance = null;
    }

    /** Opens the main screen, presses back and returns the rating dialog it shows. */
    private MainActivity backOnMain() {
        // Cleared before each opening so dialogRef can only hold the dialog shown by this back
        // press.
        RatingDialogs.dialogRef = null;
        MainActivity main = (MainActivity) StartRunner.launch(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The newest dialog must be the same object as the one held in dialogRef.
        assertEquals(ShadowAlertDialog.getLatestAlertDialog(), RatingDialogs.dialogRef.get());
        return main;
    }

    @Test
    public void laterPostponesAndRateOpensStoreAndOptsOut() {
        MainActivity main = backOnMain();
        // One back press on a fresh install counts as one launch in rta_launch_times.
        assertEquals(1, rating.getInt("rta_launch_times", 0));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button stores a positive ask-later time and does not write an install date;
        // the main screen still finishes.
        assertTrue(rating.getLong("rta_ask_later_date", 0) > 0);
        assertFalse(rating.contains("rta_install_date"));
        assertTrue(main.isFinishing());

        main = backOnMain();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent views the market details page for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(rating.getBoolean("rta_opt_out", false));

        // Once opted out, back shows the exit dialog: its Close button or back leaves the main screen.
        for (int close = 0; close < 2; close++) {
            main = (MainActivity) StartRunner.launch(MainActivity.class,
                    new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            if (close == 0) {
                exit.findViewById(R.id.back_button).performClick();
            } else {
                exit.onBackPressed();
            }
            assertFalse(exit.isShowing());
            assertTrue(main.isFinishing());
        }
    }
}
