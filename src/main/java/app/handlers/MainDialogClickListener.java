/*
 * Handles a MainActivity dialog button by mode. Mode 0 opens the PermissionCheck screen of kind 2
 * for request code 12; any other mode opens this app's page in the market app.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.ui.permissions.PermissionCheck;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                this.activity.startActivityForResult(PermissionCheck.createIntent(this.activity, 2), 12);
                break;
            }
            default: {
                try {
                    // The market: URI is built from the running package name. If no app handles
                    // it, the exception is swallowed and the click does nothing.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())));
                    return;
                }
                catch (Exception exception) {}
            }
        }
    }
}
