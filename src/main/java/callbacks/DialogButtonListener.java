/*
 * Launches the screen behind the chosen dialog button, with the action picked by the mode given at
 * construction. The pattern and passcode screens report back through the owner's onActivityResult;
 * the security settings are started without a result.
 */
package callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.selvabex.soft.applock.ui.activity.LockPatternActivity;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;

/**
 * Dialog buttons of the password settings: 0 draws a pattern (request 1), 1 sets a passcode
 * (request 4), 2 opens the security settings.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final PasswordPreferenceHome owner;
    public final int mode;

    public DialogButtonListener(PasswordPreferenceHome owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            owner.startActivityForResult(new Intent(owner, LockPatternActivity.class), 1);
        } else if (mode == 1) {
            Intent intent = new Intent(owner, LockPasswordActivity.class);
            // The values 2 and 1 travel under these exact extra names, which the receiving
            // activity has to read with the same strings.
            intent.putExtra("EXTRA_SET_PASSWORD_TYPE", 2);
            intent.putExtra("EXTRA_SET_PASSWORD_WHERE", 1);
            owner.startActivityForResult(intent, 4);
        } else {
            owner.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        }
    }
}
