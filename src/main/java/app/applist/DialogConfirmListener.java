/*
 * Handles the positive button of two confirmation dialogs, with mode choosing how the untyped
 * context, value and control objects are cast. Mode 0 saves one app's screen options from the
 * screen dialog and refreshes the list. Any other mode enables or disables the StartActivity
 * launcher component from a preference screen and updates its checkbox.
 */
package app.applist;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.preference.CheckBoxPreference;
import android.widget.CheckBox;

import com.selvabex.soft.applock.ui.activity.StartActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.google.android.gms.internal.ads.s31;

import database.DatabaseHelper;
import app.launcher.AppInfo;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Cast according to mode: an ItemClickListener in mode 0, a HomePreferenceActivity otherwise;
     * a mismatched object throws ClassCastException in onClick.
     */
    public final Object context;

    public final Object control;

    public final Object value;

    public final int mode;

    public DialogConfirmListener(Object contextObject, Object valueObject,
                                 Object controlObject, int mode) {
        super();
        this.mode = mode;
        this.context = contextObject;
        this.value = valueObject;
        this.control = controlObject;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                AppInfo appInfo = (AppInfo) this.value;
                CheckBox checkConfirmScreen = (CheckBox) this.control;
                // Only keepScreenOn is taken from the dialog; brightness and rotation are written
                // back unchanged from the AppInfo.
                appInfo.keepScreenOn = checkConfirmScreen.isChecked();
                ItemClickListener itemClickListener = (ItemClickListener) this.context;
                DatabaseHelper dbHelper = new DatabaseHelper(itemClickListener.adapter.host.activity);
                ContentValues preferencesValues = new ContentValues();
                preferencesValues.put("screen_keepon",
                        Boolean.valueOf(appInfo.keepScreenOn));
                preferencesValues.put("screen_brightness", Integer.valueOf(appInfo.brightness));
                preferencesValues.put("screen_rotation", Integer.valueOf(appInfo.rotation));
                // Updates every row of host.table whose package column equals the package name;
                // sqlEscapeString quotes it so it is a string literal in the where clause.
                dbHelper.update(itemClickListener.adapter.host.table,
                        preferencesValues, "package=" + DatabaseUtils.sqlEscapeString(appInfo.packageName));
                dbHelper.close();
                s31.g(itemClickListener.adapter.host.activity, "EXTRA_LOAD_SCREEN_lOCK_LIST");
                // Redraws the rows so the settings button and the keep-on indicator show the new
                // keepScreenOn value.
                itemClickListener.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                Boolean hideIcon = (Boolean) this.value;
                // Checked disables the launcher entry, unchecked enables it again.
                int state = hideIcon.booleanValue() ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

                ComponentName componentName = new ComponentName(((HomePreferenceActivity) this.context),
                        StartActivity.class);
                ((HomePreferenceActivity) this.context).getPackageManager().setComponentEnabledSetting(componentName,
                        state, PackageManager.DONT_KILL_APP);

                ((CheckBoxPreference) this.control).setChecked(hideIcon.booleanValue());
                return;
            }
        }
    }
}
