package app.ui;

import app.lock.ui.AdStateListener;

public final class PermissionDialog extends BaseDialog {
    public AdStateListener callback;
    protected PermissionDialog() {
        // Passes a null context, so onCreate would fail when it reads resources from it.
        super(null);
    }
}
