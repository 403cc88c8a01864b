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

    public final int view;
    /**
     * The view field holds the mode, not a View.
     */
    public final Object kind;
    public final View target;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AnimationEndListener(int mode, View target, Object kind) {
        this.view = mode;
        this.kind = kind;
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
        // Modes 0 and 1 both show the target. Any other mode needs kind to be a KeyTouchListener
        // whose owner is a PasswordView, and it chains the scale-out animation instead.
        if (this.view == 0) {
            this.target.setVisibility(View.VISIBLE);
            return;
        }
        if (this.view != 1) {
            KeyTouchListener keyTouchListener = (KeyTouchListener) this.kind;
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
