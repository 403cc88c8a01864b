/*
 * Walks a new install from the launcher entry to the app picker under Robolectric. StartActivity
 * starts MainActivity, which finishes and opens the PIN setup screen. The PIN is typed twice and
 * the biometric offer is declined, after which the main screen opens on its locked-apps page and
 * the add button opens the picker. Every step reads the next intent the current activity started
 * and launches that class, so the test fails if the order of screens changes.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.selvabex.soft.applock.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Takes the next activity start recorded for from and launches its class; if from started
     * nothing the intent is null and the call throws.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return StartRunner.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void typePin(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each key is looked up by resource name, so the digit 2 resolves the id
            // password_btn_2.
            int id = activity.getResources().getIdentifier("password_btn_" + digit, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
        // OK is pressed after every entry, so calling this twice with the same PIN enters it once
        // and then confirms it.
        activity.findViewById(R.id.password_btn_ok).performClick();
    }

    @Test
    public void freshInstallSetsPinThenShowsMainScreenAndInstalledApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.mail");
        install(app, "com.example.camera");

        Activity start = StartRunner.launch(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Activity main = next(start);
        // Main finishes itself once it has started the next screen, the PIN setup.
        assertTrue(main.isFinishing());
        Activity setup = next(main);
        assertTrue(setup instanceof LockPasswordActivity);

        typePin(setup, "2580");
        typePin(setup, "2580");
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The entered PIN is stored under its preference key, and the first-set flag is true.
        assertEquals("2580", prefs.getString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), null));
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), false));

        // The biometric offer that follows the first PIN is declined.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity home = (MainActivity) next(setup);
        ViewPager pager = home.findViewById(R.id.app_list_viewpager);
        // The pager has three pages and opens on page 1, the locked apps list.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        home.lockedAppsList.root.findViewById(R.id.app_add_but).performClick();
        Activity select = next(home);
        assertTrue(select instanceof ActivitySelectApp);
        String shown = "";
        // Polls at most 50 times at 100 ms each, about five seconds, idling the main looper every
        // time because the list fills in later; the loop stops early once the camera package
        // appears.
        for (int wait = 0; wait < 50 && !shown.contains("com.example.camera"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = StartRunner.texts(select.getWindow().getDecorView());
        }
        // The collected text becomes the failure message, showing what was on screen if either
        // package is missing.
        assertTrue(shown, shown.contains("com.example.mail") && shown.contains("com.example.camera"));
    }
}
