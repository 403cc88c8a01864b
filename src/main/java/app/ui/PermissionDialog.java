/*
 * Concrete BaseDialog; its callback, when set, is notified each time the dialog is dismissed.
 */
package app.ui;

import android.content.Context;

import app.lock.ui.AdStateListener;

public final class PermissionDialog extends BaseDialog {
    public AdStateListener callback;
    public PermissionDialog(Context context) {
        super(context);
    }
}
