/*
 * Handles the camera's autofocus completion by asking the host of the owning LockActionRunnable
 * for preview frames; whether focus succeeded is never checked.
 */
package app.lock;

import android.hardware.Camera;
import android.os.Build;

public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    public final LockActionRunnable owner;

    public AutoFocusCallback(LockActionRunnable cameraSession) {
        this.owner = cameraSession;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean z, Camera camera) {
        // Above API 23 one request with false is made. Older levels request with true, block this
        // thread for 700 ms, then request with false.
        if (Build.VERSION.SDK_INT > 23) {
            this.owner.host.requestPreviewFrame(false);
            return;
        }
        this.owner.host.requestPreviewFrame(true);
        try {
            Thread.sleep(700L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.owner.host.requestPreviewFrame(false);
    }
}
