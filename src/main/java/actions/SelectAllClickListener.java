/*
 * One OnClickListener whose mode fixes the types of host and arg. Mode 1 takes MainActivity with
 * SharedPreferences, flips the stored service flag, starts or stops through s31 and updates the
 * switch. Mode 2 takes InitializationActivity with its Button, blocks the button, shows a progress
 * dialog and runs InitTask. Mode 3 takes ObserverMainActivity with a CheckBox and copies the box's
 * state to every log entry.
 */
package actions;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.InitializationActivity;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.google.android.gms.internal.ads.s31;

import app.lock.InitTask;
import app.lock.ObserverLogEntry;

/**
 * Click handler with a mode: 1 switches the lock service on or off, 2 sends the recovery code by
 * e-mail, 3 selects or deselects every observer log.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final Object host;
    /**
     * arg is the second object the mode needs: preferences, a button or a check box.
     */
    public final Object arg;
    public final int mode;

    public SelectAllClickListener(Object host, Object arg, int mode) {
        this.host = host;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1: {
                MainActivity activity = (MainActivity) this.host;
                SharedPreferences preferences = (SharedPreferences) this.arg;
                String key = activity.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable);
                // A missing key reads as false, so the first click turns the service on.
                boolean enable = !preferences.getBoolean(key, false);
                // apply writes to disk later, but the new value is visible to reads at once.
                preferences.edit().putBoolean(key, enable).apply();
                if (enable) {
                    s31.b(activity);
                    Toast.makeText(activity.getApplicationContext(), R.string.toast_service_start_message, Toast.LENGTH_LONG).show();
                } else {
                    s31.j(activity);
                    Toast.makeText(activity.getApplicationContext(), R.string.toast_service_end_message, Toast.LENGTH_LONG).show();
                }
                // The switch follows the value just saved, not the view's own state.
                activity.updateServiceSwitch(enable);
                return;
            }
            case 2: {
                InitializationActivity activity = (InitializationActivity) this.host;
                ((Button) this.arg).setEnabled(false);
                // The dialog is indeterminate and cannot be cancelled, and it shows savedEmail as
                // its message. It is stored on the activity.
                activity.progressDialog = ProgressDialog.show(activity, null, activity.savedEmail, true, false);
                new InitTask(activity, activity).execute();
                return;
            }
            case 3: {
                ObserverMainActivity activity = (ObserverMainActivity) this.host;
                // The check box has already changed when onClick runs, so isChecked is the new
                // state.
                boolean checked = ((CheckBox) this.arg).isChecked();
                for (Object item : activity.logList) {
                    ((ObserverLogEntry) item).selected = checked;
                }
                // The list redraws its rows from the changed selected flags.
                activity.adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }
}
