package app.lock;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root layout that turns a back-key release into going home when not opened from an activity and
 * the record's height is 2.
 */
public final class KeyInterceptLayout extends FrameLayout {
    public final LockScreen controller;

    public KeyInterceptLayout(LockScreen appConfig, Context context) {
        super(context);
        this.controller = appConfig;
    }

    @Override // android.view.ViewGroup
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        LockScreen appConfig = this.controller;
        if (!appConfig.fromActivity) {
            LockConfig settingsRecord = appConfig.passwordRecord;
            // Key code 4 is BACK and action 1 is ACTION_UP, so only the release is consumed.
            if (settingsRecord.lockType == 2 && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                LockScreen.goHome(appConfig.context);
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}
