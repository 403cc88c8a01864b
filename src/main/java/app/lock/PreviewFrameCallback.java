/*
 * Camera preview callback that, unless built with ignoreFrame set, hands each frame's byte array
 * to a kind-11 TaskRunnable on a newly started thread, keeping frame handling off the camera
 * callback.
 */
package app.lock;

import android.hardware.Camera;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final boolean ignoreFrame;
    public final LockScreen lockScreen;

    public PreviewFrameCallback(LockScreen lockScreen, boolean ignoreFrame) {
        this.lockScreen = lockScreen;
        this.ignoreFrame = ignoreFrame;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(final byte[] bArr, Camera camera) {
        if (this.ignoreFrame) {
            return;
        }
        new Thread(new app.lock.ui.TaskRunnable(this, 11, bArr)).start();
    }
}
