/*
 * Starts the PermissionCheck screen from a dialog button, reporting to the caller's activity under
 * its own requestCode. Modes 0 and 1 request kind 0, and any other mode kind 3.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import com.selvabex.soft.applock.ui.permissions.PermissionCheck;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Activity activity;
    /**
     * Returned unchanged through startActivityForResult so the caller's onActivityResult can match
     * the response to this request.
     */
    public final int requestCode;

    public PermissionRequestClickListener(Activity activity, int requestCode, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                this.activity.startActivityForResult(PermissionCheck.createIntent(this.activity, 0), requestCode);
                break;
            case 1:
                this.activity.startActivityForResult(PermissionCheck.createIntent(this.activity, 0), requestCode);
                break;
            default:
                this.activity.startActivityForResult(PermissionCheck.createIntent(this.activity, 3), requestCode);
                break;
        }
    }
}
