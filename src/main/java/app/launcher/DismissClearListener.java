/*
 * When any dialog is dismissed, clears RatingDialogs.dialogRef, whichever dialog it was.
 */
package app.launcher;

import android.content.DialogInterface;

public final class DismissClearListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RatingDialogs.dialogRef.clear();
    }
}
