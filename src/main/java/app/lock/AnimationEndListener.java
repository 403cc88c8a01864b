package app.lock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.PasswordView;

import app.lock.ui.KeyTouchListener;

/**
 * Shows the target view, or starts its scale-out animation, once an animation ends.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int mode;
    public final Object source;
    public final View target;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AnimationEndListener(int mode, View target, Object source) {
        this.mode = mode;
        this.source = source;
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
        // Modes 0 and 1 both show the target. Any other mode needs source to be a KeyTouchListener
        // whose owner is a PasswordView, and it chains the scale-out animation instead.
        if (this.mode == 0) {
            this.target.setVisibility(View.VISIBLE);
            return;
        }
        if (this.mode != 1) {
            KeyTouchListener keyTouchListener = (KeyTouchListener) this.source;
            View view = this.target;
            Animation animation2 = AnimationUtils.loadAnimation(((PasswordView) keyTouchListener.owner).context, R.anim.scale_out);
            view.startAnimation(animation2);
        } else {
            this.target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
