/*
 * Click handler for ObserverMainActivity controls, chosen by mode. Mode 0 opens
 * ObserverPreferenceHome. Mode 2 leaves selection mode. Mode 1 and the default mode ask for
 * confirmation before deleting or exporting, with ClearDataConfirmListener modes 1 and 2 doing the
 * work on OK.
 */
package app.lock;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.preference.ObserverPreferenceHome;

public final class ObserverClickListener implements View.OnClickListener {
    public final ObserverMainActivity activity;
    public final int mode;

    public ObserverClickListener(ObserverMainActivity observerMainActivity, int i) {
        this.mode = i;
        this.activity = observerMainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, ObserverPreferenceHome.class));
                return;
            case 1:
                // Cancel has a null listener, so it only closes the dialog.
                new AlertDialog.Builder(this.activity).setTitle(R.string.dialog_notifications).setMessage(R.string.dialog_observer_delete).setPositiveButton(R.string.dialog_ok, new ClearDataConfirmListener(1, this)).setNegativeButton(R.string.dialog_cancel, null).show();
                return;
            case 2:
                // Outside selection mode this click does nothing.
                if (this.activity.selectionMode) {
                    this.activity.setSelectionMode(false);
                    return;
                }
                return;
            default:
                // Every mode other than 0, 1 and 2 comes here.
                new AlertDialog.Builder(this.activity).setTitle(R.string.dialog_notifications).setMessage(R.string.dialog_observer_export).setPositiveButton(R.string.dialog_ok, new ClearDataConfirmListener(2, this)).setNegativeButton(R.string.dialog_cancel, null).show();
                return;
        }
    }
}
