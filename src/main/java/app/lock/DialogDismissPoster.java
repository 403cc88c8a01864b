/*
 * OnDismissListener that passes a stored Runnable to a Handler each time the dialog is dismissed.
 * The work then runs as a later message on that handler's thread rather than inside the dismiss
 * callback.
 */
package app.lock;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Posts a runnable to a handler when the dialog is dismissed.
 */
public final class DialogDismissPoster implements DialogInterface.OnDismissListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final Runnable action;
    public final Handler handler;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public DialogDismissPoster(Handler handler, Runnable action) {
        this.handler = handler;
        this.action = action;
    }

    // -------------------------------------------------------------------------
    // OnDismissListener
    // -------------------------------------------------------------------------

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted with no delay; a dialog dismissed more than once posts the action each time.
        this.handler.post(this.action);
    }
}
