/*
 * Checks the permission requests MainActivity and the observer screens make. setUp installs one
 * locked package, registers a fake settings activity that answers the usage-access action, and
 * marks the first password as set. In the first test usage access is denied, so the main screen's
 * dialog leads through PermissionCheck to the usage-access settings; once access is granted and
 * the result comes back, a second dialog asks for the overlay permission. The second test turns on
 * intruder video and expects a microphone request from the observer switch, from reopening the
 * observer screen and from the main screen's start.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.permissions.PermissionCheck;
import com.selvabex.soft.applock.ui.preference.ObserverPreferenceHome;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import java.util.Arrays;

import app.launcher.AppListCache;
import app.launcher.AppPreferences;
import app.permission.PermissionRequester;
import app.softlock.SoftLockDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/** J23: with locked apps, the main screen asks for usage access, then for the overlay permission. */
@RunWith(RobolectricTestRunner.class)
public class PermissionOnboardingTest {
    /**
     * Installed in setUp and stored in the running table with app_lock 1, so the main screen has a
     * locked app.
     */
    private static final String MAIL = "com.example.mail";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // reset is also the @After method; calling it first clears statics that an earlier test
        // may have left.
        reset();
        PackageInfo info = new PackageInfo();
        info.packageName = MAIL;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = MAIL;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(MAIL, MAIL + ".Main"));
        // A settings activity is registered with an intent filter for the usage-access action and
        // the DEFAULT category, so an intent with that action resolves to it.
        ComponentName usage = new ComponentName("com.android.settings", "com.android.settings.UsageAccess");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(usage);
        IntentFilter filter = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(usage, filter);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).commit();
        ContentValues row = new ContentValues();
        row.put("package", MAIL);
        // app_lock 1 marks the package as locked in the running table.
        row.put("app_lock", 1);
        new SoftLockDbHelper(app).getWritableDatabase().insert("running", null, row);
    }

    @After
    public void reset() {
        AppListCache.instance = null;
        AppPreferences.instance = null;
        PermissionRequester.instance = null;
    }

    /**
     * Sets the usage-stats app-op mode for this app's uid and package; MODE_IGNORED counts as
     * denied and MODE_ALLOWED as given.
     */
    private void usageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * Presses the positive button of the newest dialog and idles the looper, returning the dialog
     * so callers can compare dialogs by identity.
     */
    private static AlertDialog okOnLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void asksUsageAccessThenOverlay() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        MainActivity main = (MainActivity) StartRunner.launch(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog usageDialog = okOnLatestDialog();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The usage step is started for a result with request code 8, pointing at PermissionCheck.
        assertEquals(8, request.requestCode);
        assertEquals(PermissionCheck.class.getName(), request.intent.getComponent().getClassName());
        // PermissionCheck is launched with that intent and must itself start the usage-access
        // settings screen.
        Activity check = StartRunner.launch(PermissionCheck.class, request.intent);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(check).getNextStartedActivity().getAction());

        // Back from the settings screen with access given, the chain asks for the overlay permission next.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // The result code is RESULT_CANCELED, yet the chain moves on because the app-op now reads
        // allowed.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame proves a new dialog was shown for the overlay step rather than the usage
        // dialog being reused.
        assertNotSame(usageDialog, okOnLatestDialog());
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        // The overlay request is started with request code 12 and EXTRA_REQUEST_PERMISSION 2.
        assertEquals(2, request.intent.getIntExtra("EXTRA_REQUEST_PERMISSION", -1));
    }

    private void asksForMicrophone() {
        // Reads the next activity the application started and checks that its EXTRA_PERMISSIONS
        // array includes RECORD_AUDIO.
        String[] asked = shadowOf(app).getNextStartedActivity().getStringArrayExtra("EXTRA_PERMISSIONS");
        assertTrue(Arrays.asList(asked).contains("android.permission.RECORD_AUDIO"));
    }

    @Test
    public void intruderVideoAsksForTheMicrophone() {
        // Clicking the video preference row on the observer settings screen turns intruder video
        // on.
        SettingsRows.click(Robolectric.buildActivity(ObserverPreferenceHome.class).setup().get(),
                app.getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video));
        // The observer switch, the observer screen opened again, and the main screen's start each ask for it.
        Robolectric.buildActivity(ObserverMainActivity.class).setup().get().switchInclude.performClick();
        asksForMicrophone();
        Robolectric.buildActivity(ObserverMainActivity.class).setup();
        asksForMicrophone();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // With usage access and overlay both granted before the main screen opens, only the dialog
        // confirmed below appears before the microphone request.
        ShadowSettings.setCanDrawOverlays(true);
        StartRunner.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
        shadowOf(Looper.getMainLooper()).idle();
        okOnLatestDialog();
        asksForMicrophone();
    }
}
