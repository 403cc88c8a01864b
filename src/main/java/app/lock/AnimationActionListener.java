/*
 * Animation listener whose end callback does one of two jobs, picked by mode. Mode 0 treats target
 * as a LockScreen and wipes the input its lock type uses: the password text for type 0, the
 * password_edit field for type 2, and the pattern view for type 1. Any other mode treats target as
 * a TaskRunnable whose payload is an ImageView and whose target is a LockScreen. It plays a
 * scale-out on that image and schedules the screen's clock update. The start and repeat callbacks
 * do nothing.
 */
package app.lock;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.LockPatternView;

import app.lock.ui.TaskRunnable;

/**
 * Runs post-animation work for the lock screen UI.
 */
public final class AnimationActionListener implements Animation.AnimationListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int mode;
    /**
     * Either a LockScreen (mode 0) or a TaskRunnable (other modes); it is cast without a check, so
     * a mismatched pair throws ClassCastException when the animation ends.
     */
    public final Object target;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AnimationActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // -------------------------------------------------------------------------
    // AnimationListener
    // -------------------------------------------------------------------------

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.mode == 0) {
            // Clears the input of the current lock type
            LockScreen lockScreen = (LockScreen) this.target;
            if (lockScreen.passwordRecord.lockType == 0) {
                lockScreen.clearPasswordText(true);
                return;
            }
            if (lockScreen.passwordRecord.lockType == 2) {
                // Type 2 looks the text field up in the current content view; if that view has no
                // such field, nothing is cleared.
                EditText passwordEdit = (EditText) lockScreen.contentView.findViewById(R.id.password_edit);
                if (passwordEdit != null) {
                    passwordEdit.setText("");
                    return;
                }
                return;
            }
            if (lockScreen.passwordRecord.lockType == 1) {
                ((LockPatternView) lockScreen.contentView.findViewById(R.id.pattern_view)).clearPattern();
                return;
            }
            // Lock types other than 0, 1 and 2 are left untouched.
            return;
        }
        TaskRunnable taskRunnable = (TaskRunnable) this.target;
        ImageView imageView = (ImageView) taskRunnable.payload;
        Animation scaleOut = AnimationUtils.loadAnimation(((LockScreen) taskRunnable.target).context, R.anim.scale_out);
        // The scale-out is forced to 500 ms, and clockUpdateTask is posted with the same delay, so it
        // runs as the animation ends.
        scaleOut.setDuration(500L);
        imageView.startAnimation(scaleOut);
        LockScreen lockScreen2 = (LockScreen) taskRunnable.target;
        lockScreen2.handler.postDelayed(lockScreen2.clockUpdateTask, 500L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
