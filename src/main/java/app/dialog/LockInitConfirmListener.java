/*
 * Handles OK in the lock-init dialog. It trims the three fields and checks them. If all pass, it
 * writes them in one preference edit, shows a toast and closes the dialog. If a check fails, it
 * shows a failure toast and never reaches dismiss, so the dialog stays open with the input intact.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selvabex.soft.applock.R;

/**
 * OK button of the lock-init dialog: stores the recovery e-mail, question and answer. An e-mail
 * that is not an address, or a question without an answer, keeps the dialog open.
 */
public final class LockInitConfirmListener implements View.OnClickListener {
    public final EditText emailEdit;
    public final EditText answerEdit;
    public final EditText questionEdit;
    public final SharedPreferences settings;
    public final Context context;
    public final AlertDialog dialog;

    public LockInitConfirmListener(EditText emailEdit, EditText answerEdit, EditText questionEdit, SharedPreferences settings, Context context, AlertDialog dialog) {
        this.emailEdit = emailEdit;
        this.answerEdit = answerEdit;
        this.questionEdit = questionEdit;
        this.settings = settings;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String email = this.emailEdit.getText().toString().trim();
        String question = this.questionEdit.getText().toString().trim();
        String answer = this.answerEdit.getText().toString().trim();
        // An empty e-mail is allowed, but any other e-mail must match Patterns.EMAIL_ADDRESS, so
        // "me@" fails. An empty question is allowed, but a question such as "Pet?" needs an
        // answer. An answer without a question passes. All fields empty passes too.
        if ((!email.equals("") && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) || (!question.equals("") && answer.equals(""))) {
            Toast.makeText(this.context, R.string.the_setting_has_failed, Toast.LENGTH_LONG).show();
            return;
        }
        // Empty strings overwrite anything saved before, so clearing a field clears its setting.
        this.settings.edit()
                .putString(this.context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_email), email)
                .putString(this.context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_question), question)
                .putString(this.context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), answer)
                .apply();
        Toast.makeText(this.context, R.string.the_setting_is_completed, Toast.LENGTH_LONG).show();
        // The dialog is dismissed only after a successful save.
        this.dialog.dismiss();
    }
}
