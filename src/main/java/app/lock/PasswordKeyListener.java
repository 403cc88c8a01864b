/*
 * Handles Enter in the password setup field as a two-step flow. Step 0 stores the first entry,
 * clears the field, asks for confirmation and moves to step 1. Step 1 compares the new text with
 * the stored entry and either completes setup or shows a mismatch message. The step and the first
 * entry live on LockPasswordActivity.
 */
package app.lock;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;

public final class PasswordKeyListener implements View.OnKeyListener {
    public final LockPasswordActivity activity;
    public final EditText editText;

    public PasswordKeyListener(LockPasswordActivity lockPasswordActivity, EditText editText) {
        this.activity = lockPasswordActivity;
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == 0) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

            // An empty field still consumes Enter but does nothing, so a blank password never
            // advances the step.
            if (editText.getText().length() <= 0) {
                return true;
            }

            switch (activity.inputStep) {
                case 0: {
                    activity.enteredPassword = editText.getText().toString();
                    editText.setText("");
                    activity.showInfoMessage(activity.getString(R.string.set_password_passcode_confim));
                    activity.inputStep = 1;
                }
                return true;

                case 1: {
                    // On a mismatch the step stays at 1 and the field is not cleared, so the user
                    // edits the confirmation and presses Enter again.
                    if (activity.enteredPassword.equals(editText.getText().toString())) {
                        activity.completePasswordSetup();
                    } else {
                        activity.showInfoMessage(activity.getString(R.string.set_password_passcode_confirm_fail));
                    }
                }
                return true;
            }
            // Any other step value consumes Enter with no effect; only key-down Enter is consumed,
            // and other keys return false.
            return true;
        }

        return false;
    }
}
