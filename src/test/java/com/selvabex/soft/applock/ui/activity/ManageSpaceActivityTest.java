/*
 * Checks under Robolectric the screen that clears the app's stored data. Without a password flag
 * in its intent, the screen finishes at once and hands off to the lock screen. With the flag, it
 * clears the cache and, after a confirmation dialog, all data. Files are planted in the app data
 * directory before the activity starts, and their existence is checked after each row tap.
 */
package com.selvabex.soft.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ManageSpaceActivityTest {

    /**
     * Creates an empty file named item inside dataDir/dir, making the folder first, so a later
     * check on this handle shows whether that folder's content survived a clear.
     */
    private static File file(File dataDir, String dir) throws Exception {
        File file = new File(new File(dataDir, dir), "item");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * Turns the resource id into the key text, because SettingsRows.click matches rows by their
     * preference key string.
     */
    private static void click(ManageSpaceActivity activity, int key) {
        SettingsRows.click(activity, activity.getString(key));
    }

    @Test
    public void withoutThePasswordItAsksForTheLock() {
        ManageSpaceActivity activity = Robolectric.buildActivity(ManageSpaceActivity.class).create().get();
        // create() alone is enough: with no EXTRA_PASS_PASSWORD extra, the activity finishes
        // during onCreate and starts the lock screen instead.
        assertTrue(activity.isFinishing());
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // Reading with a default of 0 makes a missing EXTRA_WHERE fail the check rather than pass
        // by accident.
        assertEquals(7, lock.getIntExtra("EXTRA_WHERE", 0));
        assertEquals(activity.getPackageName(), lock.getStringExtra("EXTRA_PACKAGE"));
    }

    @Test
    public void clearCacheKeepsDataAndClearAllDataRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The parent of the cache folder is the app data directory, so the sibling folders made
        // below sit beside cache.
        File dataDir = app.getCacheDir().getParentFile();
        File cache = file(dataDir, "cache");
        File other = file(dataDir, "app_webview");
        File lib = file(dataDir, "lib");
        File db = file(dataDir, "databases");
        File prefs = file(dataDir, "shared_prefs");
        File files = file(dataDir, "files");
        Intent intent = new Intent(app, ManageSpaceActivity.class).putExtra("EXTRA_PASS_PASSWORD", true);
        // setup() runs the full start lifecycle; with the password flag set, the activity must
        // stay open.
        ManageSpaceActivity activity = Robolectric.buildActivity(ManageSpaceActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        click(activity, R.string.pref_key_com_selvabex_soft_applock_clear_cache);
        // Clear cache removes the content of both cache and app_webview, while lib, databases,
        // shared_prefs and files keep theirs.
        assertFalse(cache.exists());
        assertFalse(other.exists());
        assertTrue(lib.exists() && db.exists() && prefs.exists() && files.exists());
        // Once the cache is cleared, its row is disabled.
        assertFalse(activity.findPreference(activity.getString(R.string.pref_key_com_selvabex_soft_applock_clear_cache)).isEnabled());

        // Clearing all data asks first; OK stops the service and keeps only the libraries.
        click(activity, R.string.pref_key_com_selvabex_soft_applock_clear_all_data);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's OK handler finish before the service and files
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(db.exists() || prefs.exists() || files.exists());
        assertTrue(lib.exists());
        assertTrue(activity.isFinishing());
        // the process ends, so the next launch starts from the cleared data
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
