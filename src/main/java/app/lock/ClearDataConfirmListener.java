/*
 * Handles the positive button of several confirm dialogs, picking its work by mode and casting
 * target to the type that mode needs. The observer-log modes walk the selected log entries and
 * look up each entry's files in observer_data by start time. Mode 1 deletes the files and rows,
 * and mode 2 copies the files with copyFile into the public photo folder and reports how many
 * arrived. The list mode empties a lock table for its list type, clears the list on screen and
 * asks for the affected lists to be reloaded.
 */
package app.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ManageSpaceActivity;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.google.android.gms.internal.ads.s31;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.applist.AppListController;

/**
 * Positive button of the confirm dialogs: 0 clears all app data, 1 deletes and 2 exports the
 * selected observer logs, 3 deletes every app of a list, 4 does nothing, 5 opens lock init.
 */
public final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; target must have the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ClearDataConfirmListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                ManageSpaceActivity activity = (ManageSpaceActivity) this.target;
                s31.j(activity);
                activity.clearAppData(true);
                activity.finishAffinity();
                // The cached preferences and the open database go with the process.
                new app.dispatch.ActionRunnable(0, activity).run();
                return;
            }
            case 1:
            case 2: {
                ObserverMainActivity activity = ((ObserverClickListener) this.target).activity;
                int count = 0;
                // Walks backwards so that removing entry i in mode 1 does not shift the entries
                // still to be visited.
                for (int i = activity.logList.size() - 1; i >= 0; i--) {
                    ObserverLogEntry item = (ObserverLogEntry) activity.logList.get(i);
                    if (!item.selected) {
                        continue;
                    }
                    // The same start-time clause selects the entry's files here and, in mode 1,
                    // its rows in observer_data and observer.
                    String where = "start_time=" + item.id;
                    Cursor cursor = activity.dbHelper.query("observer_data", null, where, null);
                    while (cursor.moveToNext()) {
                        File file = new File(cursor.getString(cursor.getColumnIndex("file_path")));
                        if (this.mode == 1) {
                            file.delete();
                        } else if (file.exists() && copyFile(file, new File(ObserverMainActivity.PUBLIC_PHOTO_DIR, file.getName()))) {
                            count++;
                        }
                    }
                    // The cursor is closed before the rows it read are deleted.
                    cursor.close();
                    if (this.mode == 1) {
                        activity.dbHelper.delete("observer_data", where);
                        activity.dbHelper.delete("observer", where);
                        activity.logList.remove(i);
                    }
                }
                if (this.mode == 2) {
                    Toast.makeText(activity, ObserverMainActivity.PUBLIC_PHOTO_DIR + " (" + count + ")", Toast.LENGTH_LONG).show();
                }
                // Both modes leave selection mode; the log view is hidden when no entries remain.
                activity.setSelectionMode(false);
                activity.updateLogVisibility(activity.logList.size() != 0);
                return;
            }
            case 3: {
                AppListController controller = (AppListController) this.target;
                // listType picks the rows to delete: 1 those of this controller's password, 2 the
                // row with id 0, any other value every row of the table.
                if (controller.listType == 1) {
                    controller.dbHelper.getDatabase().delete(controller.table, "password_id=?", new String[]{String.valueOf(controller.passwordId)});
                } else if (controller.listType == 2) {
                    controller.dbHelper.getDatabase().delete(controller.table, "id=?", new String[]{"0"});
                } else {
                    controller.dbHelper.getDatabase().delete(controller.table, null, null);
                }
                controller.items.clear();
                controller.adapter.notifyDataSetChanged();
                controller.setDescVisibility(0);
                if (controller.listType == 0) {
                    s31.g(controller.activity, "EXTRA_LOAD_SCREEN_lOCK_LIST");
                } else if (controller.listType == 1 || PreferenceManager.getDefaultSharedPreferences(controller.activity).getLong(controller.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L) == 0L) {
                    s31.g(controller.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
                }
                // Nonzero list types return RESULT_OK with the intent the activity was started
                // with.
                if (controller.listType != 0) {
                    controller.activity.setResult(Activity.RESULT_OK, controller.activity.getIntent());
                }
                return;
            }
            case 5: {
                HomePreferenceActivity activity = (HomePreferenceActivity) this.target;
                // The returned edit text is kept on the activity.
                activity.lockInitEmailEditText = HomePreferenceActivity.showLockInitDialog(activity);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Copies in 8 KB chunks after creating the target's folder, overwriting an existing target;
     * any IOException is logged and gives false. Both streams close through try-with-resources.
     */
    public static boolean copyFile(File from, File to) {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
