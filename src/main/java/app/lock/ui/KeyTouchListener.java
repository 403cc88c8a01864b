package app.lock.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.lock.AnimationEndListener;

/**
 * Touch feedback of a keypad key (mode 1, owner a PasswordView): a short press-in, then the
 * scale-out that AnimationEndListener chains. The touch is not consumed, so the click still
 * follows.
 */
public final class KeyTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object owner;

    public KeyTouchListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Animation press = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            press.setDuration(60L);
            press.setAnimationListener(new AnimationEndListener(2, v, this));
            v.startAnimation(press);
        }
        return false;
    }
}
