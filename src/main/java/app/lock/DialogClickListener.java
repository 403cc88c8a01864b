/*
 * Dialog button handler for the lock screen. Action 0 calls goHome; every other code calls
 * restoreFingerprintView.
 */
package app.lock;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LockScreen owner;

    public DialogClickListener(LockScreen owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button index is ignored, so every button of the dialog triggers the same
        // action.
        switch (action) {
            case 0:
                LockScreen.goHome(owner.context);
                break;
            default:
                owner.restoreFingerprintView();
                break;
        }

    }
}
