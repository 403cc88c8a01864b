/*
 * Shared interpolator instances and a clamped linear interpolation helper. MotionSpec puts these
 * instances in place of the platform interpolators it reads from inflated animators.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

public abstract class Interpolators {
    public static final LinearInterpolator linear = new LinearInterpolator();
    public static final FastOutSlowInInterpolator accelerateDecelerate = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator accelerate = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator decelerate = new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Maps a fraction inside [min, max] onto start..end and clamps it outside that range. With
     * start 0, end 100, min 0.2, max 0.6 and fraction 0.4, the remap is (0.4-0.2)/0.4 = 0.5,
     * giving 50. When min equals max, the two early returns catch every fraction, so the division
     * never sees zero.
     */
    public static float lerp(float start, float end, float min, float max, float fraction) {
        if (fraction <= min) {
            return start;
        }
        if (fraction >= max) {
            return end;
        }
        return AnimationUtils.lerp(start, end, (fraction - min) / (max - min));
    }
}
