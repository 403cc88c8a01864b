/*
 * Requests the runtime permissions named in an intent extra, then reports the outcome to
 * PermissionRequester's handler and closes with no animation. When every permission is granted it
 * sends what 1. Otherwise it sends what 2, with the denied names as a String array in obj and arg1
 * set to 1 if any denial was permanent. A missing extra finishes immediately.
 */
package com.selvabex.soft.applock.ui.permissions;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import app.compat.Api23Impl;

import app.permission.PermissionRequester;

import java.util.ArrayList;

public class PermissionHome extends Activity {


    /**
     * Collects the denied permission names in request order from the single result callback.
     */
    public final ArrayList deniedPermissions = new ArrayList();
    /**
     * Once true it stays true, and the rationale check is skipped for the remaining denials.
     */
    public boolean permanentlyDenied = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE: this screen only hosts the system permission dialog
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // SCREEN_ORIENTATION_LOCKED
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        String[] perms = getIntent().getStringArrayExtra("EXTRA_PERMISSIONS");
        if (perms != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Api23Impl.requestPermissions(this, perms);
                return;
            }

            return;
        }

        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Android delivers empty arrays when the request is interrupted; this case finishes
        // without sending any message.
        if (permissions.length <= 0) {

            finish();
            overridePendingTransition(0, 0);
            return;

        }
        for (int i = 0; i < permissions.length; ++i) {

            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                this.deniedPermissions.add(perm);
                if (!permanentlyDenied) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // After a denial, a false rationale result means the user asked not to be
                        // asked again. For example, results of granted, denied with rationale, and
                        // denied without rationale give two denied names and arg1 1.
                        permanentlyDenied = !shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }
            }
        }
        if (deniedPermissions.isEmpty()) {
            // What 1 carries no payload and means nothing was denied.
            PermissionRequester.getInstance(this).sendEmptyMessage(1);
        } else {
            Message msg = PermissionRequester.getInstance(this).obtainMessage();
            msg.what = 2;
            String[] denied = new String[deniedPermissions.size()];
            deniedPermissions.toArray(denied);
            msg.obj = denied;
            // The boolean becomes an int because Message fields carry ints.
            msg.arg1 = permanentlyDenied?1:0;
            PermissionRequester.getInstance(this).sendMessage(msg);
        }
        // Both outcomes finish here without a transition animation, matching the empty-result
        // path.
        finish();
        overridePendingTransition(0, 0);
    }

}
