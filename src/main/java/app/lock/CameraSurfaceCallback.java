/*
 * Reacts to the lock screen's camera preview surface. When the surface changes and the lock-back
 * preference selects the front camera, capture starts either through an ActionRunnable posted to
 * the handler or on a BackgroundTask thread at maximum priority. LockScreen.cameraStartDelay
 * chooses between the two. Destroying the surface stops recording.
 */
package app.lock;

import android.view.SurfaceHolder;

import com.selvabex.soft.applock.R;

import app.launcher.AppPreferences;
import app.lock.receiver.BackgroundTask;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final LockScreen lockScreen;

    public CameraSurfaceCallback(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        LockScreen lockScreen = this.lockScreen;
        if (!AppPreferences.getInstance(lockScreen.context).getLockBack().equals(lockScreen.context.getString(R.string.array_item_lock_back_front_camera_value))) {
            return;
        }
        // Below 400 the work runs on the handler's thread; otherwise it runs on a new thread.
        if (LockScreen.cameraStartDelay < 400L) {
            lockScreen.handler.post(new app.dispatch.ActionRunnable(24, this));
            return;
        }
        Thread backgroundTask = new BackgroundTask(1, this);
        backgroundTask.setPriority(10);
        backgroundTask.start();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.lockScreen.stopRecording();
    }
}
