/*
 * Checks that opening MainActivity moves data stored under the old keys to the current ones while
 * LOCK_IS_FIRST_LOCK is false. setUp installs two fake packages with one activity each and clears
 * the cached singletons. The test writes old-format values, calls openMain, then reads the new
 * preference keys and the running table. First a password lock with its code and the locked apps
 * from the old per-package preference file are checked, then a pattern lock with its pattern and
 * size.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.launcher.AppListCache;
import app.launcher.AppPreferences;
import app.softlock.SoftLockDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: data of the old version (LOCK_IS_FIRST_LOCK false) is carried over when the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMigrationTest {
    /**
     * Both packages are installed in setUp and marked as locked in the old preference file.
     */
    private static final String[] OLD_APPS = {"com.example.mail", "com.example.chat"};
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        // Cleared before each test so the app list and preferences are rebuilt from the package
        // manager and preferences set up here.
        AppListCache.instance = null;
        AppPreferences.instance = null;
        for (String pkg : OLD_APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            // Adds one activity component per package in the package manager.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
        }
    }

    @After
    public void tearDown() {
        AppListCache.instance = null;
        AppPreferences.instance = null;
    }

    /**
     * Turns a string resource id into the preference key text it holds.
     */
    private String key(int id) {
        return app.getString(id);
    }

    private void openMain() {
        // Opening the main screen is what runs the migration; the looper idle lets any posted work
        // finish before the checks.
        StartRunner.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oldPasswordPatternAndAppsAreCarriedOver() {
        // Old locked apps live as boolean entries named by package in their own preference file;
        // true marks each one locked.
        SharedPreferences.Editor old = app.getSharedPreferences("com.selvabex.soft.applock.sm_prefs.apps", 0).edit();
        for (String pkg : OLD_APPS) {
            old.putBoolean(pkg, true);
        }
        old.commit();
        // LOCK_IS_FIRST_LOCK false with the old lock type, password keys set describes old-version
        // data.
        prefs.edit().putBoolean(key(R.string.pref_key_LOCK_IS_FIRST_LOCK), false)
                .putString(key(R.string.pref_key_com_selvabex_soft_applock_pref_lock_type), key(R.string.pref_val_lock_type_password))
                .putString(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_pref_password), "1357").commit();
        openMain();
        assertEquals(key(R.string.array_item_lock_type_password_value), prefs.getString(key(R.string.pref_key_com_selvabex_soft_applock_lock_type), null));
        assertEquals("1357", prefs.getString(key(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), null));
        // After migration both flags read true, so the first-password setup counts as done and the
        // migration is marked as handled.
        assertTrue(prefs.getBoolean(key(R.string.pref_key_com_selvabex_soft_applock_first_set_password), false));
        assertTrue(prefs.getBoolean(key(R.string.pref_key_LOCK_IS_FIRST_LOCK), false));
        // Rows are ordered by package, so "com.example.chat" sorts before "com.example.mail":
        // OLD_APPS[1] comes first, then OLD_APPS[0].
        try (Cursor c = new SoftLockDbHelper(app).getReadableDatabase().query("running", new String[]{"package"}, null, null, null, null, "package")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(OLD_APPS[1], c.getString(0));
            c.moveToNext();
            assertEquals(OLD_APPS[0], c.getString(0));
        }

        // An old pattern lock becomes the pattern lock type with its size.
        prefs.edit().putBoolean(key(R.string.pref_key_LOCK_IS_FIRST_LOCK), false)
                .putString(key(R.string.pref_key_com_selvabex_soft_applock_pref_lock_type), key(R.string.pref_val_lock_type_pattern))
                .putString(key(R.string.pref_key_com_selvabex_soft_applock_pref_pattern), "[0, 4, 8]")
                .putInt(key(R.string.pref_key_com_selvabex_soft_applock_key_pattern_size), 4).commit();
        openMain();
        assertEquals(key(R.string.array_item_lock_type_pattern_value), prefs.getString(key(R.string.pref_key_com_selvabex_soft_applock_lock_type), null));
        assertEquals("[0, 4, 8]", prefs.getString(key(R.string.pref_key_com_selvabex_soft_applock_pattern), null));
        // The old size was stored as the int 4 and must come back as the string "4" under the new
        // key.
        assertEquals("4", prefs.getString(key(R.string.pref_key_com_selvabex_soft_applock_pattern_size), null));
    }
}
