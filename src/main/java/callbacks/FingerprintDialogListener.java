package callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;

/**
 * Opens the system security settings to enrol a finger; the result comes back as request 3.
 */
public final class FingerprintDialogListener implements DialogInterface.OnClickListener {
    public final PasswordPreferenceHome owner;

    public FingerprintDialogListener(PasswordPreferenceHome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 3);
    }
}
