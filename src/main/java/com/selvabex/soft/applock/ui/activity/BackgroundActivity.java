/*
 * A plain activity kept behind the lock screen: it survives only while the lock is shown, closes
 * itself otherwise, and sends Back to the home screen.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.lock.LockScreen;

public class BackgroundActivity extends Activity {
    public static BackgroundActivity instance = null;

    /**
     * Caches the result of isWorkaroundNeeded so the build checks run once per process.
     */
    public static boolean workaroundChecked = false;
    public static boolean workaroundNeeded = false;

    /**
     * Check if the workaround is needed (API 28+ with a 2021 security patch, or API 28 on a non-Samsung device).
     */
    public static boolean isWorkaroundNeeded() {
        if(!workaroundChecked) {
            final int apiLevel = Build.VERSION.SDK_INT;

            // The second check runs only when the first is false. It requires API level exactly P
            // and a manufacturer other than one specific brand, compared in lower case.
            workaroundNeeded = (apiLevel >= Build.VERSION_CODES.P) && Build.VERSION.SECURITY_PATCH.contains("2021");
            if(!workaroundNeeded) {
                workaroundNeeded = apiLevel == Build.VERSION_CODES.P && !Build.MANUFACTURER.toLowerCase().equals("samsung");
            }

            workaroundChecked = true;
        }

        return workaroundNeeded;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EXTRA_FOR value 1 is a request to close at once, whatever the lock state.
        if(this.getIntent().getIntExtra("EXTRA_FOR", 0) == 1) {
            this.finish();
        } else {
            // Only a launch while the lock screen is shown publishes this activity as the static
            // instance.
            if(LockScreen.lockShown) {
                instance = this;
            } else {
                // On one specific device family a blank view is set before finishing instead of
                // finishing with no content.
                if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.MODEL.contains("Mi A")) {
                    final View blankView = new View(this);
                    this.setContentView(blankView);
                }
                this.finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this activity, so a newer instance that
        // replaced it stays registered.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed and sends the user home instead of returning to whatever is
                // under this activity.
                LockScreen.goHome(this);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
