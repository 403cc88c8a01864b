/*
 * Editor-action handler for password setup in LockPasswordActivity, driven by the activity's
 * inputStep. Step 0 saves the typed text as enteredPassword, clears the field, shows the confirm
 * prompt and moves to step 1. Step 1 compares the new text with the saved one and calls
 * completePasswordSetup on a match, or shows the failure message otherwise.
 */
package app.lock;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;

/**
 * Handles editor actions on the password entry field.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** The owning activity. */
    public final LockPasswordActivity activity;
    public final EditText           input;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Binds the listener.
     *
     * @param activity owner activity
     * @param input    password edit view
     */
    public PasswordEditorActionListener(LockPasswordActivity activity, EditText input) {
        this.activity = activity;
        this.input    = input;
    }

    // -------------------------------------------------------------------------
    // OnEditorActionListener
    // -------------------------------------------------------------------------

    /**
     * Handles the editor action: the first entry is stored, the second one must match it.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        EditText passwordInput = this.input;
        // An empty field does nothing, and the action is still reported as handled.
        if (passwordInput.getText().length() > 0) {
            LockPasswordActivity activity = this.activity;
            int step = activity.inputStep;
            if (step == 0) {
                activity.enteredPassword = passwordInput.getText().toString();
                passwordInput.setText("");
                activity.showInfoMessage(activity.getString(R.string.set_password_passcode_confim));
                activity.inputStep = 1;
            } else if (step == 1) {
                if (activity.enteredPassword.equals(passwordInput.getText().toString())) {
                    activity.completePasswordSetup();
                } else {
                    activity.showInfoMessage(activity.getString(R.string.set_password_passcode_confirm_fail));
                }
            }
        }
        // Returning true consumes every editor action whatever its actionId, so the keyboard's
        // default handling for it does not run.
        return true;
    }
}
