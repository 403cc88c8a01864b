package app.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvabex.soft.applock.R;

import app.launcher.AppPreferences;
import app.lock.LockScreen;

/**
 * Passcode field of the lock screen (mode 1): with automatic checking on, the lock opens as soon
 * as the typed text equals the passcode.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final int mode;
    public final LockScreen owner;

    public PasswordTextWatcher(int mode, LockScreen owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0 && ((Boolean) AppPreferences.getInstance(owner.context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_auto_password_checking)))
                && s.toString().equals(owner.passwordRecord.password)) {
            owner.onPasswordCorrect();
        }
    }
}
