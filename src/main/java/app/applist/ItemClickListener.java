/*
 * Handles taps on a row's screen and lock buttons, finding the AppInfo through the position tag
 * that AppListAdapter.getView set on the button. Mode 1 opens a dialog with a keep-screen-on
 * checkbox whose OK button hands off to DialogConfirmListener in mode 0. Any other mode flips the
 * lock state of every entry with the same package in host.items and redraws the list. For list
 * types 1 and 2 it also stores the new state in the database, and it then sets the activity result
 * or calls s31.g depending on listType.
 */
package app.applist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

import database.DatabaseHelper;
import app.launcher.AppInfo;
import app.handlers.DialogDismissListener;

public final class ItemClickListener implements android.view.View.OnClickListener {

    public final AppListAdapter adapter;

    /**
     * 1 selects the screen option dialog; every other value, including 2, selects the lock toggle.
     */
    public final int mode;

    public ItemClickListener(AppListAdapter appListAdapter, int mode) {
        this.mode = mode;
        this.adapter = appListAdapter;
    }

    @Override
    public final void onClick(View v) {
        // Relies on the tag getView sets on each bind; a view without a position tag fails here
        // when unboxing.
        int position = ((Integer) v.getTag()).intValue();
        switch (this.mode) {
            case 1: {
                AppInfo appInfo = this.adapter.getItem(position);
                AppListController context = this.adapter.host;
                LayoutInflater inflater = (LayoutInflater) context.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflate = inflater.inflate(R.layout.view_screen_option, null);
                CheckBox checkKeepon = (CheckBox) inflate.findViewById(R.id.check_keep_on_screen);
                checkKeepon.setChecked(appInfo.keepScreenOn);
                AlertDialog.Builder appBuilder = new AlertDialog.Builder(context.activity);
                // Uses a generic title string when the app has no label.
                AlertDialog appDialog = appBuilder.setTitle(appInfo.label == null
                                ? context.activity.getString(R.string.title_option_btn_text) : appInfo.label)
                        .setView(inflate)
                        .setPositiveButton(R.string.dialog_ok,
                                new DialogConfirmListener(this, appInfo, checkKeepon, 0))
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .create();

                appDialog.setOnDismissListener(new DialogDismissListener(3, this));
                appDialog.show();

                return;
            }
            default: {
                AppInfo appInfo = this.adapter.getItem(position);
                // Computed once from the tapped item, so every entry sharing its package ends up
                // with the same value even if they differed before.
                boolean locked = !appInfo.locked;
                // Apply the new lock state to every entry of the same package
                for (int i = 0; i < this.adapter.host.items.size(); i++) {
                    AppInfo other = this.adapter.host.items.get(i);
                    if (appInfo.packageName.equals(other.packageName)) {
                        other.locked = locked;
                    }
                }
                this.adapter.notifyDataSetChanged();
                DatabaseHelper dbHelper = new DatabaseHelper(this.adapter.host.activity);
                ContentValues preferencesValues = new ContentValues();
                // List type 1 updates every row for the package and always calls s31.a. Type 2
                // limits the update to rows with id 0 and calls s31.a only while the current
                // profile preference is 0, which is also the value used when it is unset. Other
                // list types write nothing.
                if (this.adapter.host.listType == 1) {
                    preferencesValues.put("app_lock", Boolean.valueOf(appInfo.locked));
                    dbHelper.update(this.adapter.host.table,
                            preferencesValues, "package=" + DatabaseUtils.sqlEscapeString(appInfo.packageName));
                    s31.a(this.adapter.host.activity, new String[]{appInfo.packageName}, appInfo.locked);
                } else if (this.adapter.host.listType == 2) {
                    preferencesValues.put("app_lock", Boolean.valueOf(appInfo.locked));
                    dbHelper.update(this.adapter.host.table,
                            preferencesValues, "package=" + DatabaseUtils.sqlEscapeString(appInfo.packageName) + " and id=0");
                    if (PreferenceManager.getDefaultSharedPreferences(this.adapter.host.activity).getLong(this.adapter.host.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L) == 0L) {
                        s31.a(this.adapter.host.activity, new String[]{appInfo.packageName}, appInfo.locked);
                    }
                }
                dbHelper.close();
                if (this.adapter.host.listType == 1) {
                    s31.g(this.adapter.host.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
                    if (this.adapter.host.passwordId != -1L) {
                        this.adapter.host.activity.setResult(Activity.RESULT_OK);
                    }
                } else if (this.adapter.host.listType == 0) {
                    s31.g(this.adapter.host.activity, "EXTRA_LOAD_SCREEN_lOCK_LIST");
                } else if (this.adapter.host.listType == 2) {
                    // Type 2 always returns RESULT_OK with the activity's own intent, and calls
                    // s31.g only in the same profile-0 case checked above.
                    this.adapter.host.activity.setResult(Activity.RESULT_OK, this.adapter.host.activity.getIntent());
                    if (PreferenceManager.getDefaultSharedPreferences(this.adapter.host.activity).getLong(this.adapter.host.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L) == 0L) {
                        s31.g(this.adapter.host.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
