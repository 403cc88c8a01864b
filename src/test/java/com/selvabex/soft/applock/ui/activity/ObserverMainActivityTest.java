/*
 * Tests the failed-unlock log screen and its viewer under Robolectric. addLog builds an
 * ObserverRecord with real JPEG photos and saves it through CameraWorkerThread, which fills the
 * observer and observer_data tables and raises the trespassing flag. The activity then lists the
 * logs, opens a viewer by start time, and exports and deletes selected logs. Each dialog action
 * goes through confirm, which presses OK and idles the main looper so the work ends before the
 * asserts.
 */
package com.selvabex.soft.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvabex.soft.applock.R;

import java.io.File;
import java.io.FileOutputStream;

import app.launcher.AppPreferences;
import app.lock.CameraWorkerThread;
import app.lock.LockScreen;
import app.lock.ObserverRecord;
import app.lock.ObserverDataItem;
import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ObserverMainActivityTest {

    /** Saves a failed-unlock log with its photos through the lock screen's worker. */
    private static File addLog(Application app, long start, String appName, int pictures) throws Exception {
        // A bare LockScreen is filled by hand with the context and record the worker reads; no
        // lock UI is started.
        LockScreen lock = new LockScreen();
        lock.context = app;
        lock.observerRecord = new ObserverRecord();
        lock.observerRecord.startTime = start;
        // The record spans 5000 ms, so a log starting at 1_000_000 ends at 1_005_000.
        lock.observerRecord.endTime = start + 5000;
        lock.observerRecord.appName = appName;
        lock.observerRecord.failCount = 3;
        File photo = null;
        for (int i = 0; i < pictures; i++) {
            // Photo names join start time and index, for example 2000000_1.jpg for the second
            // photo of the newer log, so two logs never share a file name.
            photo = new File(app.getFilesDir(), start + "_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Compressing an 8x8 bitmap gives a real decodable JPEG, so the viewer later gets
                // a drawable for its image view.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ObserverDataItem picture = new ObserverDataItem();
            picture.filePath = photo.getAbsolutePath();
            lock.observerRecord.pictures.add(picture);
        }
        // Calling run() rather than start() saves on the test thread, so the rows exist before
        // addLog returns. The returned file is the last photo written, or null when pictures is 0.
        new CameraWorkerThread(lock, 2).run();
        return photo;
    }

    /**
     * Counts every row of the table. try-with-resources closes the cursor, and finally closes the
     * helper even if the query throws.
     */
    private static int count(Application app, String table) {
        DatabaseHelper db = new DatabaseHelper(app);
        try (Cursor c = db.query(table, null, null, null)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    /**
     * Taps a toolbar button, presses OK on the dialog it opens, then idles the main looper so the
     * posted work runs.
     */
    private static void confirm(ObserverMainActivity activity, int button) {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsAreListedOpenedExportedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        AppPreferences.reset(app);
        File older = addLog(app, 1_000_000L, "Mail", 1);
        File newer = addLog(app, 2_000_000L, "Gallery", 2);

        String trespass = app.getString(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag);
        // Saving a log raises the trespassing flag; the default false makes a missing key fail.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(trespass, false));

        ObserverMainActivity activity = Robolectric.buildActivity(ObserverMainActivity.class).setup().get();
        // Opening the list clears the flag again; here the default is true, so a missing key also
        // fails.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(trespass, true));
        // Idling lets the posted list load finish before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        // Both logs are listed, and position 0 holds the newer Gallery log, so the list runs from
        // the latest start time.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gallery", ((TextView) row.findViewById(R.id.text_observer_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_observer_log).getVisibility());

        // A tap opens the viewer on that log, which shows its app and first picture.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ObserverViewer.class.getName(), open.getComponent().getClassName());
        // The viewer is keyed by start time, here 2_000_000 for the Gallery log.
        assertEquals(2_000_000L, open.getLongExtra("EXTRA_OBSERVER_START_TIME", 0));
        ObserverViewer viewer = Robolectric.buildActivity(ObserverViewer.class, open).setup().get();
        assertFalse(viewer.isFinishing());
        assertEquals("Gallery", ((TextView) viewer.findViewById(R.id.text_observer_app_name)).getText().toString());
        assertTrue(((android.widget.ImageView) viewer.findViewById(R.id.image_view_observer_viewer_pic)).getDrawable() != null);
        TextView counter = viewer.findViewById(R.id.text_observer_viewer_count);
        // The counter reads current/total, and next wraps from the last photo back to the first:
        // 1/2, then 2/2, then 1/2.
        assertEquals("1/2", counter.getText().toString());
        viewer.findViewById(R.id.btn_observer_viewer_next).performClick();
        assertEquals("2/2", counter.getText().toString());
        viewer.findViewById(R.id.btn_observer_viewer_next).performClick();
        assertEquals("1/2", counter.getText().toString());

        // A long press selects a log; export + OK copies its photo to the public folder.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 0);
        // Position 1 is the older Mail log with one photo, so export copies that file under the
        // same name, and both logs stay listed.
        confirm(activity, R.id.image_button_observer_main_export);
        assertTrue(new File(ObserverMainActivity.PUBLIC_PHOTO_DIR, older.getName()).exists());
        assertEquals(2, activity.logList.size());

        // Delete + OK removes the selected newer log's rows and photos only.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // The same row view is reused, but position 0 selects the newer Gallery log for deletion.
        confirm(activity, R.id.image_button_observer_main_delete);
        // Only the Gallery log goes: one row remains in each table, its photo is deleted while the
        // older one stays, and selection mode ends.
        assertEquals(1, activity.logList.size());
        assertEquals(1, count(app, "observer"));
        assertEquals(1, count(app, "observer_data"));
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertFalse(activity.selectionMode);

        // A log id that is not stored closes the viewer.
        Intent missing = new Intent(app, ObserverViewer.class).putExtra("EXTRA_OBSERVER_START_TIME", 2_000_000L);
        // That start time belonged to the deleted log, so the viewer finds nothing and finishes
        // during create.
        assertTrue(Robolectric.buildActivity(ObserverViewer.class, missing).create().get().isFinishing());
    }
}
