/*
 * Runs one small posted job chosen by mode, casting target and payload to the types that mode
 * needs. The camera job compresses an NV21 preview frame to a JPEG in the private photo folder,
 * named by the current time. When the lock screen has an observer record, the picture is added to
 * it as an item. Unknown modes do nothing.
 */
package app.lock.ui;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import androidx.work.impl.constraints.ConstraintListener;

import app.constraints.ConstraintTracker;
import app.launcher.AdLoaderThread;
import app.launcher.BannerAdManager;
import app.lock.AnimationActionListener;
import app.lock.LockScreen;
import app.lock.ObserverDataItem;
import app.lock.PreviewFrameCallback;
import google.signature.SignatureHelper;

/**
 * Posted work with a mode: 5 tells constraint listeners the new value, 9 runs a retry task, 10
 * animates the lock screen warning icon, 11 saves a camera frame as an intruder picture, 12 shows a
 * notice, 13 unchecks a preference, 15/16 hand a banner view to its manager.
 */
public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same as the other constructor, with mode and payload in swapped argument order.
     */
    public TaskRunnable(Object target, Object payload, int mode) {
        this(target, mode, payload);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 5: {
                ConstraintTracker tracker = (ConstraintTracker) this.target;
                // Each listener gets the tracker's value as it is when the job runs, not when it
                // was posted.
                for (Object listener : (List) this.payload) {
                    ((ConstraintListener) listener).onConstraintChanged(tracker.currentValue);
                }
                return;
            }
            case 9:
                ((Runnable) this.payload).run();
                return;
            case 10: {
                ImageView imageView = (ImageView) this.payload;
                // Grows the icon from zero to full size about its centre over 500 ms; the listener
                // receives this runnable with mode 1.
                Animation scaleIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(500L);
                scaleIn.setAnimationListener(new AnimationActionListener(1, this));
                imageView.startAnimation(scaleIn);
                return;
            }
            case 11: {
                LockScreen lockScreen = ((PreviewFrameCallback) this.target).lockScreen;
                byte[] frame = (byte[]) this.payload;
                try {
                    // The frame is decoded with the camera's current preview size; any exception,
                    // such as one from a released camera, is only logged, and no item is added.
                    Camera.Size size = lockScreen.camera.getParameters().getPreviewSize();
                    File dir = new File(ObserverMainActivity.PHOTO_DIR);
                    dir.mkdirs();
                    // Named by the current time in milliseconds with a .jpg suffix.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality 90 over the whole frame; the stream is closed before the item is
                        // recorded.
                        new YuvImage(frame, ImageFormat.NV21, size.width, size.height, null).compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
                    }
                    // Without an observer record the picture is saved but not listed.
                    if (lockScreen.observerRecord != null) {
                        ObserverDataItem item = new ObserverDataItem();
                        item.filePath = file.getAbsolutePath();
                        item.dataType = 0;
                        item.cameraType = lockScreen.cameraId;
                        lockScreen.observerRecord.pictures.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 12: {
                HomePreferenceActivity activity = (HomePreferenceActivity) this.target;
                // No toast is shown for a finishing activity.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, ((TextView) this.payload).getText(), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 13:
                ((CheckBoxPreference) this.payload).setChecked(false);
                return;
            case 15:
                ((BannerAdManager) ((SignatureHelper) this.target).target).view = (View) this.payload;
                return;
            case 16: {
                BannerAdManager manager = ((AdLoaderThread) this.target).manager;
                // Adds the view only when the manager has a container and the view has no parent,
                // since adding a view that already has a parent throws.
                if (manager.container != null && ((View) this.payload).getParent() == null) {
                    manager.container.addView((View) this.payload);
                }
                return;
            }
            default:
                return;
        }
    }
}
