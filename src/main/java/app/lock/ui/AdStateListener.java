package app.lock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.LockPatternView;

import java.util.ArrayList;

import app.lock.LockScreen;
import pattern.OnPatternListener;
import pattern.DisplayMode;

/**
 * Listener and state holder with a mode: 11 native ad of the exit dialog, 12 exit dialog callback,
 * 14 rewarded-ad offer on the lock screen, 15 pattern input of the lock screen, 16 observer e-mail
 * flags, 18 the preferences kept from older versions. The one-argument form builds the dialog
 * shown after the lock service was restarted.
 */
public final class AdStateListener implements OnPatternListener {
    public final int mode;
    public Object host;
    public Object view;
    public Object config;
    public Object flags;
    public Object preferences;
    public Object appContext;
    public Object dialog;

    public AdStateListener(Object host, Object view, int mode) {
        this.mode = mode;
        this.host = host;
        this.view = view;
        this.config = host;
    }

    public AdStateListener(Context context, int mode) {
        this.mode = mode;
        this.appContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = prefs;
        if (mode == 16) {
            // [0] the observer is off, [1] an e-mail recipient for intrusion logs is set
            this.flags = new boolean[]{
                    !prefs.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false),
                    !prefs.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_observer_auto_log_sending_email_recipient), "").equals("")};
        }
    }

    public AdStateListener(Context context) {
        this.mode = 0;
        this.host = context;
        this.dialog = new AlertDialog.Builder(context).setTitle(R.string.dialog_notifications).setMessage(R.string.toast_service_start_message).setPositiveButton(R.string.dialog_ok, null).create();
    }

    public final String readString(int keyId) {
        return ((SharedPreferences) this.preferences).getString(((Context) this.appContext).getString(keyId), null);
    }

    public final void clearKey(int keyId) {
        ((SharedPreferences) this.preferences).edit().remove(((Context) this.appContext).getString(keyId)).apply();
    }

    /**
     * Mode 12: closing the exit dialog leaves the main screen.
     */
    public final void onDismissed() {
        ((Activity) this.host).finish();
    }

    @Override
    public final void onPatternStart() {
    }

    @Override
    public final void onPatternCleared() {
    }

    @Override
    public final void onPatternCellAdded() {
    }

    /**
     * Mode 15: a pattern is compared with the stored one in its string form, as
     * LockPatternActivity saved it.
     */
    @Override
    public final void onPatternDetected(ArrayList pattern) {
        LockScreen lockScreen = (LockScreen) this.host;
        if (pattern.toString().equals(lockScreen.passwordRecord.password)) {
            lockScreen.onPasswordCorrect();
        } else {
            ((LockPatternView) this.view).setDisplayMode(DisplayMode.Wrong);
            lockScreen.onPasswordWrong();
        }
    }
}
