/*
 * Opens the system accessibility settings and waits for their result. In mode 1 it also opens the
 * guide screen over them. The steps run in that order. If no app handles the settings intent, the
 * exception skips the guide and a long toast shows instead.
 */
package accessibility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.AccessibilityActivity;

/**
 * Opens the system accessibility settings for a result; mode 1 also shows the guide screen on top
 * of them.
 */
public final class AccessibilitySettingsTask implements Runnable {
    public final Activity activity;
    public final int requestCode;
    public final int mode;

    public AccessibilitySettingsTask(Activity activity, int requestCode, int mode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            // The settings screen's result comes back to the activity's onActivityResult under
            // requestCode.
            this.activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), this.requestCode);
            if (this.mode == 1) {
                // This starts after the settings screen, so the guide lands on top of it. Any mode
                // other than 1 opens the settings alone.
                this.activity.startActivity(new Intent(this.activity, AccessibilityActivity.class));
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing settings handler reaches this, and then the guide is not started
            // either.
            Toast.makeText(this.activity, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
        }
    }
}
