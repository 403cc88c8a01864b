/*
 * Drives the main screen's lock list and screen control list end to end under Robolectric, through
 * the app picker, the returned result, the row buttons and the confirm dialogs. It then checks the
 * outcome by reading the SQLite tables directly and by looking at the broadcasts the list code
 * sends. setUp installs two launchable packages, clears the static AppListCache and stores a PIN
 * and the first-PIN flag in default preferences. Every test waits for the loader threads through
 * settle before it reads any list.
 */
package com.selvabex.soft.applock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.applist.AppListController;
import app.handlers.ActionClickListener;
import app.launcher.AppInfo;
import app.launcher.AppListCache;
import app.launcher.AppListLoader;
import app.softlock.SoftLockDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The lock tab (table running) and the screen tab (table screen) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    private static final String MAIL = "com.example.mail";
    private static final String CHAT = "com.example.chat";
    private Application app;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppListCache.instance is static, so without this reset an app list loaded in an earlier
        // test could carry over into this one.
        AppListCache.instance = null;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String pkg : new String[]{MAIL, CHAT}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            pm.installPackage(info);
            // A MAIN/LAUNCHER intent filter on the activity makes the package answer a query for
            // launcher activities.
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true)
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), "1234").commit();
        // A second connection to the same database seeds rows before launch and reads them back
        // afterwards, without going through the UI.
        db = new SoftLockDbHelper(app).getWritableDatabase();
    }

    private MainActivity launchMain() throws InterruptedException {
        Intent intent = new Intent(app, MainActivity.class).putExtra("EXTRA_PASSOWRD_CHECKING", false);
        MainActivity main = (MainActivity) StartRunner.launch(MainActivity.class, intent);
        settle();
        return main;
    }

    /** Lets the label loaders finish and runs what they post. */
    private static void settle() throws InterruptedException {
        // Loader threads are found by type among all live threads; each join waits up to 5000 ms,
        // so a stuck loader slows the test rather than hanging it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof AppListLoader) {
                t.join(5000);
            }
        }
        // Idling after the joins delivers the results the loaders posted while the test was
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addRow(String table, String pkg, String column, int value) {
        ContentValues row = new ContentValues();
        row.put("package", pkg);
        row.put(column, value);
        db.insert(table, null, row);
    }

    /**
     * -99 marks that no row exists for the package, keeping a missing row apart from a stored 0 or
     * 1.
     */
    private int read(String table, String column, String pkg) {
        try (Cursor c = db.query(table, new String[]{column}, "package=?", new String[]{pkg}, null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : -99;
        }
    }

    private Intent lastBroadcastWith(String extra) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans from newest to oldest, so the latest matching broadcast is returned; an extra set
        // to false does not count as a match.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getBooleanExtra(extra, false)) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast with " + extra);
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenAppsAreLockedToggledAndDeleted() throws Exception {
        // A row for a package that is not installed; the read after launch shows that loading the
        // list deletes such rows.
        addRow("running", "com.example.gone", "app_lock", 1);
        MainActivity main = launchMain();
        assertEquals(-99, read("running", "app_lock", "com.example.gone"));
        AppListController locked = main.lockedAppsList;
        // With no locked apps left, the description layout is visible.
        assertEquals(View.VISIBLE, locked.root.findViewById(R.id.t_desc_layout).getVisibility());

        locked.root.findViewById(R.id.app_add_but).performClick();
        // Request code 0 is the code main receives back when the picker's result is delivered
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, pick.requestCode);
        // The picker is launched from the captured intent, so it gets the same extras the lock tab
        // sent.
        ActivitySelectApp select = (ActivitySelectApp) StartRunner.launch(ActivitySelectApp.class, pick.intent);
        settle();
        ListView list = select.findViewById(R.id.app_select_listview);
        // Items are checked by type and package before clicking, so only the mail row is ticked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppInfo && MAIL.equals(((AppInfo) item).packageName)) {
                list.performItemClick(null, i, i);
            }
        }
        select.findViewById(R.id.app_select_add_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent data = shadowOf(select).getResultIntent();
        assertArrayEquals(new String[]{MAIL}, data.getStringArrayExtra("EXTRA_ADDED_LIST"));

        // Handing the picker's result back to main stores only the ticked package, with app_lock
        // 1.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, data);
        settle();
        assertEquals(1, read("running", "app_lock", MAIL));
        assertEquals(-99, read("running", "app_lock", CHAT));
        assertEquals(1, locked.adapter.getCount());
        assertEquals(MAIL, locked.adapter.getItem(0).packageName);
        // Adding the first locked app also turns on the service-enable preference and starts
        // LockService.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());

        // The row's lock button unlocks the app, a second tap locks it again.
        View row = locked.adapter.getView(0, null, locked.listView);
        // Clearing first means lastBroadcastWith sees only broadcasts that came from this tap.
        shadowOf(app).clearBroadcastIntents();
        row.findViewById(R.id.f_lock_btn).performClick();
        assertEquals(0, read("running", "app_lock", MAIL));
        // Fails unless the unlock tap broadcast a reload of the lockable list.
        lastBroadcastWith("EXTRA_LOAD_LOCKABLE_OBJLIST");
        row.findViewById(R.id.f_lock_btn).performClick();
        assertEquals(1, read("running", "app_lock", MAIL));

        // A row tap asks to delete it.
        locked.listView.performItemClick(null, 0, 0);
        // The row is deleted only after the dialog is confirmed; the table row and the adapter
        // item are then gone and the description layout shows again.
        confirmLatestDialog();
        assertEquals(-99, read("running", "app_lock", MAIL));
        assertEquals(0, locked.adapter.getCount());
        assertEquals(View.VISIBLE, locked.root.findViewById(R.id.t_desc_layout).getVisibility());
    }

    @Test
    public void screenTabKeepsTheScreenOnPerApp() throws Exception {
        MainActivity main = launchMain();
        // The Screen control tab lights up and the marker moves under it. Robolectric draws no
        // frames: one draw runs the pager's scroll to its end.
        main.findViewById(R.id.tab_screen).performClick();
        // Advances the looper clock by one second so the tab fades and the pager scroll started by
        // the tap can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = main.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.fadeInTab, main.tabScreen.getAnimation());
        assertSame(main.fadeOutTab, main.tabLock.getAnimation());
        // The marker matches the screen tab's left edge and width only after the scroll has run to
        // its end.
        assertEquals(main.tabScreen.getLeft(), main.tabThumb.getLeft());
        assertEquals(main.tabScreen.getWidth(), main.tabThumb.getWidth());
        AppListController screen = main.screenAppsList;
        screen.root.findViewById(R.id.app_add_but).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The screen tab's picker request carries EXTRA_TYPE 0, and the hand-built result sends
        // back the same type.
        assertEquals(0, pick.intent.getIntExtra("EXTRA_TYPE", -1));
        // The picker is skipped: its result is built by hand with the chat package alone.
        Intent data = new Intent().putExtra("EXTRA_ADDED_LIST", new String[]{CHAT}).putExtra("EXTRA_TYPE", 0);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, data);
        settle();
        // Chat is stored only in the screen table, with keep-on 1, and never reaches the lock
        // list.
        assertEquals(1, read("screen", "screen_keepon", CHAT));
        assertEquals(-99, read("running", "app_lock", CHAT));
        assertEquals(0, main.lockedAppsList.adapter.getCount());

        View row = screen.adapter.getView(0, null, screen.listView);
        // The row's screen button opens an options dialog whose keep-on box starts checked,
        // matching the stored 1.
        row.findViewById(R.id.screen_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        CheckBox keepOn = dialog.findViewById(R.id.check_keep_on_screen);
        assertTrue(keepOn.isChecked());
        keepOn.setChecked(false);
        shadowOf(app).clearBroadcastIntents();
        // Confirming with the box cleared stores 0, updates the adapter item and broadcasts a
        // reload of the screen list.
        confirmLatestDialog();
        assertEquals(0, read("screen", "screen_keepon", CHAT));
        assertFalse(screen.adapter.getItem(0).keepScreenOn);
        lastBroadcastWith("EXTRA_LOAD_SCREEN_lOCK_LIST");
    }

    @Test
    public void screenOptionsKeepTheStoredRotation() throws Exception {
        // The stored rotation of 1 must still read 1 after the options dialog is confirmed without
        // touching anything.
        addRow("screen", MAIL, "screen_rotation", 1);
        AppListController screen = launchMain().screenAppsList;
        screen.adapter.getView(0, null, screen.listView).findViewById(R.id.screen_btn).performClick();
        confirmLatestDialog();
        assertEquals(1, read("screen", "screen_rotation", MAIL));
    }

    @Test
    public void fakeAndNotificationLockApplyToAllRows() throws Exception {
        // Mail starts without fake lock and chat starts with it.
        addRow("running", MAIL, "fake_lock", 0);
        addRow("running", CHAT, "fake_lock", 1);
        MainActivity main = launchMain();
        AppListController locked = main.lockedAppsList;
        assertEquals(2, locked.adapter.getCount());
        // The test does not rely on the adapter's order; the mail row's position is looked up
        // instead.
        int mail = MAIL.equals(locked.adapter.getItem(0).packageName) ? 0 : 1;

        // Fake lock for all: only rows whose state changes are written and sent.
        new ActionClickListener(locked.adapter.longClickListener, locked.adapter.getItem(mail), 6)
                .onClick(null, DialogInterface.BUTTON_POSITIVE);
        // Chat already had fake_lock 1, so the bundle names mail alone and carries enable true.
        assertEquals(1, read("running", "fake_lock", MAIL));
        assertEquals(1, read("running", "fake_lock", CHAT));
        Bundle fake = lastBroadcastWith("EXTRA_SET_FAKE_PACKAGE").getBundleExtra("EXTRA_SET_PACKAGE_BUNDLE");
        assertArrayEquals(new String[]{MAIL}, fake.getStringArray("EXTRA_SET_PACKAGE_LIST"));
        assertTrue(fake.getBoolean("EXTRA_SET_PACKAGE_ENABLE"));

        // Notification lock for all, from a long press on a row's lock button.
        shadowOf(app).clearBroadcastIntents();
        View row = locked.adapter.getView(mail, null, locked.listView);
        // A long press on the lock button opens the notification lock confirm dialog; both rows
        // were off, so both change and the bundle lists two packages.
        row.findViewById(R.id.f_lock_btn).performLongClick();
        confirmLatestDialog();
        assertEquals(1, read("running", "notification_lock", MAIL));
        assertEquals(1, read("running", "notification_lock", CHAT));
        Bundle notification = lastBroadcastWith("EXTRA_SET_NOTIFICATION_LOCK_PACKAGE").getBundleExtra("EXTRA_SET_PACKAGE_BUNDLE");
        assertEquals(2, notification.getStringArray("EXTRA_SET_PACKAGE_LIST").length);
        assertTrue(notification.getBoolean("EXTRA_SET_PACKAGE_ENABLE"));
        // Fails unless the lockable-list reload was also broadcast.
        lastBroadcastWith("EXTRA_LOAD_LOCKABLE_OBJLIST");
    }
}
