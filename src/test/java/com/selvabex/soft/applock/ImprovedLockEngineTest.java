/*
 * Drives the Settings tab's engine row from start to end under Robolectric. Confirming the row's
 * dialog starts the accessibility settings for a result, and the guide screen started next must
 * contain the app name exactly once and no '#' character. A faked enabled-service list then makes
 * the returned result switch the engine preference on. After that, a package row in the softlock
 * database, a started LockService and a window-state event given to DetectingAccessibilityService
 * must open LockScreen for that package. The @After step clears the static singletons and
 * LockScreen's static flags so each test starts from empty state.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.gms.internal.ads.s31;
import com.selvabex.soft.applock.service.DetectingAccessibilityService;
import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.activity.AccessibilityActivity;

import java.util.Collections;

import app.launcher.AppListCache;
import app.launcher.AppPreferences;
import app.lock.LockScreen;
import app.softlock.SoftLockDbHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Settings tab, Improved lock engine: the guide names the app, and locked apps then lock through accessibility. */
@RunWith(RobolectricTestRunner.class)
public class ImprovedLockEngineTest {
    /**
     * The same package is stored as a row in the running table and later reported as the
     * foreground package of the accessibility event, so the lock screen's package must equal it.
     */
    private static final String BANK = "com.example.bank";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // These static fields keep their values between tests run in the same process, so they are
        // cleared here.
        AppListCache.instance = null;
        AppPreferences.instance = null;
        LockScreen.reset();
        LockScreen.lockShown = false;
    }

    @Test
    public void guideNamesTheAppOnceThenLockedAppsLockThroughAccessibility() throws InterruptedException {
        // Marks the first password as already set before MainActivity opens, as each main-screen
        // test in this package does.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).commit();
        MainActivity main = (MainActivity) StartRunner.launch(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
        // row waits for the Settings tab's adapter and returns the list position of the item whose
        // id is 5.
        int engineRow = SettingsTabTest.row(main, 5);
        main.settingsTab.listView.performItemClick(null, engineRow, engineRow);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the starts the dialog triggers are recorded
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request;
        // Skips any other for-result starts until the one with request code 9; if none is left the
        // request is null and the test fails with an exception.
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (request.requestCode != 9);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, request.intent.getAction());
        // The guide screen is recorded as a plain start after the settings request, not as a
        // for-result start.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(AccessibilityActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = StartRunner.launch(AccessibilityActivity.class, guide);
        String text = ((TextView) guideScreen.findViewById(R.id.accessibility_text)).getText().toString();
        String name = app.getString(R.string.app_name);
        // The text is the failure message so a failed check prints it; indexOf equal to
        // lastIndexOf means the name occurs only once.
        assertTrue(text, text.contains(name) && text.indexOf(name) == text.lastIndexOf(name) && !text.contains("#"));

        // The user turns the service on and comes back: the engine is on.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // setComponentName is called through reflection, then the AccessibilityManager shadow
        // reports this service as the only enabled one.
        ReflectionHelpers.callInstanceMethod(info, "setComponentName",
                ClassParameter.from(ComponentName.class, new ComponentName(app, DetectingAccessibilityService.class)));
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
        // Delivering RESULT_OK for the same intent runs MainActivity's result handling, which must
        // then see the service enabled and store the engine preference.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine), false));

        // A locked app comes to the front: the accessibility service reports it and the lock screen opens.
        ContentValues row = new ContentValues();
        // Only the package column is filled; the other columns keep their defaults.
        row.put("package", BANK);
        new SoftLockDbHelper(app).getWritableDatabase().insert("running", null, row);
        s31.b(app);
        // LockService is built from the next service the application started, then created and
        // given one start command with flags 0 and start id 1.
        Robolectric.buildService(LockService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ComponentName bankScreen = new ComponentName(BANK, BANK + ".MainActivity");
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.name = bankScreen.getClassName();
        activityInfo.packageName = BANK;
        // Registers the bank activity with the package manager so the class named in the event can
        // be found there.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activityInfo);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(BANK);
        event.setClassName(bankScreen.getClassName());
        // The event is handed straight to the service's callback rather than sent through the
        // system.
        Robolectric.buildService(DetectingAccessibilityService.class).create().get().onAccessibilityEvent(event);
        // Idles the main looper so the lock screen the service posts is shown before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockScreen.lockShown);
        assertEquals(BANK, LockScreen.getInstance().packageName);
    }
}
