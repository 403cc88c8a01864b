/*
 * OnShowListener that gives the positive and negative buttons of one AlertDialog the same text
 * color when the dialog is shown.
 */
package app.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Applies a text color to the positive and negative dialog buttons.
 */
public final class DialogButtonColorListener implements DialogInterface.OnShowListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int color;
    /**
     * The dialog whose buttons are colored; the dialogInterface passed to onShow is not used.
     */
    public final AlertDialog dialog;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public DialogButtonColorListener(AlertDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    // -------------------------------------------------------------------------
    // OnShowListener
    // -------------------------------------------------------------------------

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. getButton returns
        // null for a button that is missing, so both buttons must be set on the dialog.
        TextView positiveButton = alertDialog.getButton(-1);
        int textColor = this.color;
        positiveButton.setTextColor(textColor);
        TextView negativeButton = alertDialog.getButton(-2);
        negativeButton.setTextColor(textColor);
    }
}
