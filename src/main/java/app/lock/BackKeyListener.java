/*
 * Sends the user away through LockScreen.goHome when the back key reaches the lock dialog, using
 * the owner's context.
 */
package app.lock;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final LockScreen owner;

    public BackKeyListener(LockScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LockScreen.goHome(owner.context);
        }

        // Returning false leaves the key unconsumed, so the dialog still applies its own back
        // handling after goHome runs.
        return false;
    }
}
