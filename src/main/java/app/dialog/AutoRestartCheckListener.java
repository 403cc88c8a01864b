package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.selvabex.soft.applock.R;

/**
 * Check box of the auto-restart dialog: 1 "show when disabled" stores its state, 0 "do not show
 * again" stores the opposite.
 */
public final class AutoRestartCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences settings;
    public final Context context;
    public final int mode;

    public AutoRestartCheckListener(SharedPreferences settings, Context context, int mode) {
        this.settings = settings;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        boolean show = this.mode == 1 ? isChecked : !isChecked;
        this.settings.edit().putBoolean(this.context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_show_time_set), show).apply();
    }
}
