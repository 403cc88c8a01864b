/*
 * Opens one system settings screen, chosen by an int extra, and closes itself as soon as that
 * screen returns or cannot be opened. createIntent builds the launching intent. onCreate maps type
 * 0 to usage access, 1 to accessibility, 2 to overlay, 3 to notification listener and 4 to one
 * notification channel's settings. After a successful launch it queues a MultiTaskRunnable on the
 * shared handler after 200 ms. onDestroy clears every callback still pending on that handler, so
 * none runs after the activity is gone.
 */
package com.selvabex.soft.applock.ui.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import app.dispatch.ActionRunnable;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import app.lock.MultiTaskRunnable;

import app.launcher.AccessibilityAppDetector;
import app.launcher.LockNotification;

public class PermissionCheck extends Activity {
    public final Handler handler = new Handler();
    /**
     * Holds whether the accessibility service was already enabled before settings opened; it is
     * set only for type 1.
     */
    public boolean accessibilityGranted = false;
    public int permissionType;
    /**
     * Values outside 0 to 4 make the activity finish at once without opening anything.
     */
    public static Intent createIntent(Context context, int permissionType) {
        Intent intent = new Intent(context, PermissionCheck.class);
        intent.putExtra("EXTRA_REQUEST_PERMISSION", permissionType);
        return intent;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the settings screen closes this activity, whatever its request and
        // result codes.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent carrying EXTRA_CLOSE_ACTIVITY set to true closes the activity without opening
        // any settings screen.
        if (getIntent().getBooleanExtra("EXTRA_CLOSE_ACTIVITY", false)) {
            finish();
            return;
        }
        // A missing extra defaults to -1, which falls through to the final else and finishes.
        permissionType = getIntent().getIntExtra("EXTRA_REQUEST_PERMISSION", -1);
        if (this.permissionType == 0) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 0);
            } catch (Exception e) {
                // Types 0 and 1 catch any Exception and finish without a message; types 2 to 4
                // catch only ActivityNotFoundException and show a toast first.
                finish();
                return;
            }
        } else if (this.permissionType == 1) {
            try {
                // This is read before settings opens, so it reflects the state before the user
                // changes anything.
                this.accessibilityGranted =  AccessibilityAppDetector.isAccessibilityServiceEnabled(this);
                startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 0);
                // Queues ActionRunnable 1000 ms after the launch on the same handler that
                // onDestroy clears.
                handler.postDelayed(new ActionRunnable(28,this), 1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
                finish();
                return;
            }
        } else if (this.permissionType == 2) {
            try {
                // The package URI points the overlay screen at this app's own entry.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } else if (this.permissionType == 3) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 0);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } else if (this.permissionType == 4) {
            try {
                // b81.B receives the same channel id that is passed to the channel settings screen
                // below.
                b81.B(this, LockNotification.getChannelId(this));
                startActivityForResult(new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
                        .putExtra("android.provider.extra.CHANNEL_ID", LockNotification.getChannelId(this)), 0);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

            // This is reached only after a settings screen launched, because every failure path
            // returns earlier.
            handler.postDelayed(new MultiTaskRunnable(this), 200L);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes all pending runnables, both the 200 ms one and the 1000 ms one.
        this.handler.removeCallbacksAndMessages(null);
    }

}
