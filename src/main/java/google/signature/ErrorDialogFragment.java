/*
 * Supplies the fragment's dialog: a preset dialog when one is set, or else an empty AlertDialog
 * built on first use. Cancel events go on to an optional listener.
 */
package google.signature;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.ads.no1;

public class ErrorDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // Cancel is forwarded only when a listener has been set.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            setShowsDialog(false);
            // The AlertDialog is created once and kept, so later calls return the same object.
            if (this.alertDialog == null) {
                Context context = getContext();
                no1.j(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }
}
