package app.dialog;

import android.content.DialogInterface;

/**
 * Positive button of the lock-init dialog until it is shown; LockInitConfirmListener then takes
 * the button over, so the dialog stays open on bad input.
 */
public final class LockInitPlaceholderListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
