/*
 * Handles a tap on a row of the auto-restart list. It maps the row to its stored value and closes
 * the list. Ordinary values are saved at once. The set-time value opens a 24-hour TimePickerDialog
 * used as a duration, preset from setTime. save writes the mode, and the minutes when there are
 * any, then calls s31.g with the context and an update extra.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

/**
 * Row of the auto-restart dialog: stores the chosen mode and tells the service. The "set time" row
 * first asks for hours and minutes.
 */
public final class RestartItemClickListener implements AdapterView.OnItemClickListener {
    public final Context context;
    public final SharedPreferences settings;
    public final String[] entryValues;
    /**
     * This is the saved duration in minutes, split for the picker into hours and minutes, so 90
     * shows as 1:30.
     */
    public final int setTime;
    public final AlertDialog dialog;

    public RestartItemClickListener(Context context, SharedPreferences settings, String[] entryValues, int setTime, AlertDialog dialog) {
        this.context = context;
        this.settings = settings;
        this.entryValues = entryValues;
        this.setTime = setTime;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes entryValues, so that array must follow the order of the rows.
        final String value = this.entryValues[position];
        // The list closes before the picker appears.
        this.dialog.dismiss();
        if (!value.equals(this.context.getString(R.string.array_item_auto_lock_restart_set_time_value))) {
            save(value, -1);
            return;
        }
        new TimePickerDialog(this.context, (picker, hours, minutes) -> {
            // The duration is hours × 60 + minutes, so 2:15 is 135. A pick of 0:00 saves nothing,
            // and so does dismissing the picker; the mode then stays as it was.
            if (hours * 60 + minutes > 0) {
                save(value, hours * 60 + minutes);
            }
        }, this.setTime / 60, this.setTime % 60, true).show();
    }

    /**
     * Passing -1 or 0 as minutes stores only the mode and keeps the earlier duration.
     */
    public final void save(String value, int minutes) {
        SharedPreferences.Editor edit = this.settings.edit();
        edit.putString(this.context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart), value);
        if (minutes > 0) {
            edit.putInt(this.context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_set_time), minutes);
        }
        edit.apply();
        // The call comes after apply, so preference reads already see the new values.
        s31.g(this.context, "EXTRA_UPDATE_SCREEN_OFF_AND_AUTO_LOCK_RESTART_OPTION");
    }
}
