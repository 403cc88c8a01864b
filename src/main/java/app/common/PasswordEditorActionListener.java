package app.common;

import android.view.KeyEvent;
import android.widget.TextView;

import app.lock.LockScreen;

/**
 * Passcode field of the lock screen (mode 1): the keyboard's done action checks the passcode.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final LockScreen owner;

    public PasswordEditorActionListener(int mode, LockScreen owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        owner.checkPassword(owner.passwordRecord.password, v.getText().toString());
        return true;
    }
}
