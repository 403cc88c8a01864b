/*
 * FrameLayout that watches key dispatch for its LockScreen controller. When the screen was not
 * opened from an activity and the stored lock type is 2, a released BACK key sends the user to the
 * home screen and is consumed.
 */
package app.lock;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public final class KeyInterceptLayout extends FrameLayout {
    public final LockScreen controller;

    public KeyInterceptLayout(LockScreen lockScreen, Context context) {
        super(context);
        this.controller = lockScreen;
    }

    @Override // android.view.ViewGroup
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        LockScreen lockScreen = this.controller;
        if (!lockScreen.fromActivity) {
            LockConfig lockConfig = lockScreen.passwordRecord;
            // Only the release of BACK is consumed.
            if (lockConfig.lockType == 2 && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                LockScreen.goHome(lockScreen.context);
                return true;
            }
        }
        // Every other key event, including the BACK press-down, goes through normal dispatch to
        // the child views.
        return super.dispatchKeyEvent(keyEvent);
    }
}
