package app.lock;

import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;

import app.permission.PermissionResultCallback;

/**
 * Result of the permissions the observer log screen asks for on opening. Denied ones turn their
 * observer options off, as the observer switch does; the log is loaded either way.
 */
public final class PermissionResultListener implements PermissionResultCallback {
    public final ObserverMainActivity activity;
    public final Runnable afterPermissions;
    public final boolean observerEnabled;
    public final boolean takePictures;
    public final boolean takeVideo;

    public PermissionResultListener(ObserverMainActivity activity, Runnable afterPermissions, boolean observerEnabled, boolean takePictures, boolean takeVideo) {
        this.activity = activity;
        this.afterPermissions = afterPermissions;
        this.observerEnabled = observerEnabled;
        this.takePictures = takePictures;
        this.takeVideo = takeVideo;
    }

    @Override
    public final void onAllPermissionsGranted() {
        this.activity.handler.post(this.afterPermissions);
    }

    @Override
    public final void onPermissionsResult(String[] permissions, boolean showDialog) {
        new ObserverPermissionCallback(this.activity, this.observerEnabled && this.takePictures, this.observerEnabled && this.takeVideo).onPermissionsResult(permissions, showDialog);
        this.activity.handler.post(this.afterPermissions);
    }
}
