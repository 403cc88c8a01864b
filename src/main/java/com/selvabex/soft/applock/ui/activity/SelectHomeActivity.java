/*
 * On creation, calls b81.e and then has LockPreferenceHomeActivity.showLauncherChooser present the
 * launcher chooser, passing a new Handler on the main thread, an ActionRunnable and true.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.dispatch.ActionRunnable;

import com.selvabex.soft.applock.ui.preference.LockPreferenceHomeActivity;
import com.google.android.gms.internal.ads.b81;

public class SelectHomeActivity extends Activity{

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            b81.e(this, null);
            // The callback passed with the handler is ActionRunnable with code 21 and this activity.
            LockPreferenceHomeActivity.showLauncherChooser(this, new Handler(), new ActionRunnable(21, this), true);
        }


}
