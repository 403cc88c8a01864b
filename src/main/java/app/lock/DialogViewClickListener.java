package app.lock;

import android.view.View;

/**
 * Clicks on views laid over the service lock screen: 0 the dialog's "No" button and 1 its
 * background remove the dialog view; 2 the fingerprint view only takes the click.
 */
public final class DialogViewClickListener implements View.OnClickListener {
    public final LockScreen owner;
    public final View view;
    public final int mode;

    public DialogViewClickListener(LockScreen owner, View view, int mode) {
        this.owner = owner;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode != 2 && owner.rootLayout != null) {
            owner.rootLayout.removeView(view);
        }
    }
}
