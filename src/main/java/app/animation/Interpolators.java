package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import math.Floats;

public abstract class Interpolators {
    public static final LinearInterpolator linear = new LinearInterpolator();
    public static final easing.EaseInOutInterpolator accelerateDecelerate = new easing.EaseInOutInterpolator();
    public static final easing.EaseInInterpolator accelerate = new easing.EaseInInterpolator();
    public static final easing.EaseOutInterpolator decelerate = new easing.EaseOutInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Returns start at or below min and end at or above max. In between, fraction is rescaled to
     * 0..1, so min 0.2, max 0.6 and fraction 0.4 give 0.5. When min equals max, the division is
     * never reached.
     */
    public static float lerp(float start, float end, float min, float max, float fraction) {
        if (fraction <= min) {
            return start;
        }
        if (fraction >= max) {
            return end;
        }
        return Floats.lerp(end, start, (fraction - min) / (max - min), start);
    }
}
