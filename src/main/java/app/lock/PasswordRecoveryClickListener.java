/*
 * Dialog button handler that checks a password-recovery attempt by the spinner's selected method
 * and, on success, opens LockPasswordActivity to set a new password. Position 0 compares the text
 * in answerField with the activity's verificationCode. Position 1 compares the answer typed into
 * the dialog view with the saved answer, and any other position fails. A success also resets the
 * unlock-attempt tracker when an unlock restriction is on.
 */
package app.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.launcher.AppPreferences;
import app.launcher.UnlockAttemptTracker;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.InitializationActivity;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;

public final class PasswordRecoveryClickListener implements DialogInterface.OnClickListener {
    public final EditText answerField;
    public final InitializationActivity activity;
    public final String savedAnswer;
    public final Spinner typeSpinner;
    public final View view;

    public PasswordRecoveryClickListener(InitializationActivity initializationActivity, Spinner spinner, EditText editText, String str, View view) {
        this.activity = initializationActivity;
        this.typeSpinner = spinner;
        this.answerField = editText;
        this.savedAnswer = str;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean verified;
        int selectedItemPosition = this.typeSpinner.getSelectedItemPosition();
        InitializationActivity initializationActivity = this.activity;
        if (selectedItemPosition != 0) {
            if (selectedItemPosition != 1) {
                verified = false;
            } else {
                String str = this.savedAnswer;
                String enteredAnswer = ((EditText) this.view.findViewById(R.id.lock_init_main_answer_edittext)).getText().toString();
                // An empty saved answer never verifies, so a blank entry cannot match an unset
                // answer.
                verified = !str.equals("") && str.equals(enteredAnswer);
            }
        } else {
            String enteredCode = this.answerField.getText().toString();
            String code = initializationActivity.verificationCode;
            // A null verificationCode leaves nothing to compare against, so the attempt fails.
            verified = code != null && enteredCode.equals(code);
        }
        if (!verified) {
            Toast.makeText(initializationActivity, R.string.toast_title_failed, 1).show();
            return;
        }
        Intent intent = new Intent(initializationActivity, (Class<?>) LockPasswordActivity.class);
        intent.putExtra("EXTRA_SET_PASSWORD_TYPE", 0);
        intent.putExtra("EXTRA_SET_PASSWORD_WHERE", 3);
        initializationActivity.startActivity(intent);
        AppPreferences appPreferences = AppPreferences.getInstance(initializationActivity);
        // The tracker reset happens after the new screen is started. With maxAttempts 5 and 1
        // attempt left, remainingAttempts returns to 5 and attemptCount to 0.
        if (appPreferences.hasUnlockRestriction()) {
            UnlockAttemptTracker unlockAttemptTracker = UnlockAttemptTracker.getInstance(initializationActivity);
            unlockAttemptTracker.remainingAttempts = unlockAttemptTracker.maxAttempts;
            unlockAttemptTracker.attemptCount = 0;
        }
    }
}
