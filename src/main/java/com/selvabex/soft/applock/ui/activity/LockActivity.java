/*
 * Shows the lock screen held in a LockScreen controller that is shared across activity instances
 * through LockScreen.previousInstance. onCreate reuses or creates that controller, detaches its
 * root view from any earlier parent, initializes it from the launching intent and makes that view
 * the content. Hardware digit keys, enter and long-press delete are forwarded to the controller's
 * current input. A new intent naming a different package re-initializes the controller in place.
 * Stopping releases the controller and finishes, except for lock source 6, whose release happens
 * in finish instead.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import app.compat.Api28Impl;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.PasswordTextView;
import com.google.android.gms.internal.ads.b81;

import app.lock.LockScreen;

import app.launcher.AppPreferences;
import app.launcher.ForegroundAppDetector;

public class LockActivity extends Activity {
    /**
     * Set in onCreate; every other callback reads it without a null check, so they rely on
     * onCreate having run first.
     */
    public LockScreen lockController;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(b81.a(base));
    }

    @Override
    public final void finish() {
        super.finish();
        // onStop skips release for source 6, so for that source the release is done here; other
        // sources were already released in onStop.
        LockScreen lockScreen = this.lockController;

        if (lockScreen.lockSource == 6) {
            lockScreen.release();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // do not rotate this screen
        boolean isLandScape = (Boolean) AppPreferences.getInstance(this).values.get(R.string.pref_key_com_selvabex_soft_applock_landscape_lock_screen);
        // Orientation is pinned to portrait only when the landscape preference is off; an
        // IllegalStateException from setRequestedOrientation is ignored so the lock still opens.
        if (!isLandScape) {
            try {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) {
            }
        }

        if (AppPreferences.getInstance(this).isLockScreenFullScreen()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // On API 28 and later the window is allowed into the short-edge display cutout, so
            // full-screen content also covers that area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams p = this.getWindow().getAttributes();
                Api28Impl.setCutoutModeShortEdges(p);
            }
        }

        // The controller is created once per process and reused by every later LockActivity.
        if (LockScreen.previousInstance == null) {
            LockScreen.previousInstance = new LockScreen();
        }

        lockController = LockScreen.previousInstance;

        View v = lockController.rootLayout;
        boolean existParent = (v != null) && (v.getParent() != null);

        // The reused root view may still be attached to a previous activity's hierarchy, and
        // setContentView throws IllegalStateException for a view that already has a parent, so it
        // is detached first.
        if (existParent) {
            ViewGroup vg = (ViewGroup) lockController.rootLayout.getParent();
            vg.removeAllViews();
        }

        Intent intent = this.getIntent();

        // init must run before lockSource and rootLayout are read below, since both come from the
        // controller.
        lockController.init(this, intent);

        int source = lockController.lockSource;
        // Only sources 6 and 8 get the keyguard flag, and only below API 26.
        if (source == 6 || source == 8) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD); // to show on lock screen
            }
        }

        this.setContentView(lockController.rootLayout);

        // Measures how long the lock screen took to start
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && lockController.lockSource == 0) {
            // A missing extra defaults to Long.MAX_VALUE, which makes the difference negative and
            // skips the warning. Removing the extra stops a re-created activity from measuring the
            // same intent again. Example: start 1000, now 3500 gives 2500 > 2000, so the warning
            // icon is set up.
            long startTime = intent.getLongExtra("EXTRA_START_TIME", Long.MAX_VALUE);
            intent.removeExtra("EXTRA_START_TIME");
            if (System.currentTimeMillis() - startTime > 2000) {
                lockController.setupWarningIcon();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        LockScreen ls = lockController;
        boolean ret = true;
        // Back sends the user home except for sources 6 and 8; for back, super.onKeyDown is never
        // called, so the activity's default back handling does not start here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (ls.lockSource != 6 && ls.lockSource != 8) {
                    LockScreen.goHome(ls.context);
                }
                ret = false;
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Enter checks lock type 0 against the PasswordTextView and type 2 against the
                // EditText; other lock types ignore enter.
                if (ls.passwordRecord.lockType == 0) {
                    PasswordTextView passwordTextView = (PasswordTextView) ls.contentView.findViewById(R.id.text_password);
                    if (passwordTextView != null)
                        ls.checkPassword(ls.passwordRecord.password, passwordTextView.getText());
                } else if (ls.passwordRecord.lockType == 2) {
                    EditText et = (EditText) ls.contentView.findViewById(R.id.password_edit);
                    if (et != null) {
                        ls.checkPassword(ls.passwordRecord.password, et.getText().toString());
                    }
                }
                break;
            case KeyEvent.KEYCODE_0:
                ls.onKeyPressed("0");
                break;
            case KeyEvent.KEYCODE_1:
                ls.onKeyPressed("1");
                break;
            case KeyEvent.KEYCODE_2:
                ls.onKeyPressed("2");
                break;
            case KeyEvent.KEYCODE_3:
                ls.onKeyPressed("3");
                break;
            case KeyEvent.KEYCODE_4:
                ls.onKeyPressed("4");
                break;
            case KeyEvent.KEYCODE_5:
                ls.onKeyPressed("5");
                break;
            case KeyEvent.KEYCODE_6:
                ls.onKeyPressed("6");
                break;
            case KeyEvent.KEYCODE_7:
                ls.onKeyPressed("7");
                break;
            case KeyEvent.KEYCODE_8:
                ls.onKeyPressed("8");
                break;
            case KeyEvent.KEYCODE_9:
                ls.onKeyPressed("9");
                break;
            default:
                break;
        }

        // ret is false only for back; every other key also reaches the default handling.
        if (ret)
            return super.onKeyDown(keyCode, event);
        else
            return false;
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        LockScreen ls = lockController;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                // Long-press delete empties the whole entry rather than one character.
                if (ls.passwordRecord.lockType == 0) {
                    ls.clearPasswordText(true);
                } else if (ls.passwordRecord.lockType == 2) {
                    EditText et = (EditText) ls.contentView.findViewById(R.id.password_edit);
                    if (et != null) {
                        et.setText("");
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LockScreen ls = lockController;

        // The lock restarts only when the package differs from the current one.
        String newPackage = intent.getStringExtra("EXTRA_PACKAGE");

        // A null extra or the same package leaves the current lock untouched; otherwise
        // saveIntruderLog runs before init, while the controller still holds the previous
        // package's state.
        if (newPackage != null) {
            if (!newPackage.equals(ls.packageName)) {
                ls.saveIntruderLog();
                ls.init(ls.context, intent);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        LockScreen ls = lockController;

        // For sources other than 6 the controller is released and entireLockActive cleared; finish
        // is skipped during a configuration change so the re-created activity takes over the
        // shared controller.
        if (ls.lockSource != 6) {
            ls.release();
            LockScreen.entireLockActive = false;
            if (!this.isChangingConfigurations()) {
                this.finish();
            }
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only below API 22: if the reported foreground app (first array element) is
        // "com.sec.android.app.controlpanel", the lock closes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ForegroundAppDetector.getInstance(this).getForegroundApp()[0].equals("com.sec.android.app.controlpanel")) {
                this.finish();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
