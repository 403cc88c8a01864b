/*
 * Checks the Settings tab's remote-lock row. row waits for the tab's list adapter and returns the
 * position of a ListItem by its item id; ImprovedLockEngineTest uses it too. The test expects the
 * off icon, clicks the row to start RemotePreferenceHomeActivity for a result, turns remote lock
 * on there and hands its result back, after which the same row must show the on icon.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.selvabex.soft.applock.ui.preference.RemotePreferenceHomeActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import app.applist.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The main screen's Settings tab opens the remote lock settings, and its row follows the switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /** The list position of the Settings tab's row with the item id, once the rows are loaded. */
    static int row(MainActivity main, int itemId) throws InterruptedException {
        // The adapter is set only after the rows are loaded, so the loop polls up to 100 times, 20
        // ms apart (about 2 seconds), idling the main looper each time so posted work can set it.
        ListView list = main.settingsTab.listView;
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int row = 0;
        // Entries that are not ListItem are skipped, and the walk stops at the first ListItem
        // whose itemId matches.
        while (!(list.getAdapter().getItem(row) instanceof ListItem) || ((ListItem) list.getAdapter().getItem(row)).itemId != itemId) {
            row++;
        }
        return row;
    }

    @Test
    public void remoteLockRowOpensItsSettingsAndShowsTheirState() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).commit();
        MainActivity main = (MainActivity) StartRunner.launch(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false));
        ListView list = main.settingsTab.listView;
        // Item id 6 is the remote-lock row; with remote lock off it shows the off icon.
        int row = row(main, 6);
        assertEquals(R.drawable.ic_remote_lock_off, ((ListItem) list.getAdapter().getItem(row)).iconRes);

        list.performItemClick(null, row, row);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RemotePreferenceHomeActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The remote settings screen is started for a result with request code 10.
        assertEquals(10, opened.requestCode);
        RemotePreferenceHomeActivity remote = Robolectric.buildActivity(RemotePreferenceHomeActivity.class, opened.intent).setup().get();
        SettingsRows.click(remote, app.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable));
        // Turning the switch on must set RESULT_OK on the remote screen.
        assertEquals(Activity.RESULT_OK, shadowOf(remote).getResultCode());

        // Passing that result to MainActivity must refresh the row so it shows the on icon.
        shadowOf(main).receiveResult(opened.intent, shadowOf(remote).getResultCode(), null);
        assertEquals(R.drawable.ic_remote_lock_on, ((ListItem) list.getAdapter().getItem(row)).iconRes);
    }
}
