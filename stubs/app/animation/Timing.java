// Stand-in for Material's MotionTiming as MotionSpec fills it (its repeat fields are private there):
// delay, duration, interpolator and repeat settings of one animated property.
package app.animation;

import android.animation.TimeInterpolator;

public final class Timing {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode = 1;

    public Timing(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Timing)) {
            return false;
        }
        Timing timing = (Timing) other;
        // A null interpolator throws here, unlike MotionTiming, whose interpolator getter falls
        // back to a default before the classes are compared.
        return delay == timing.delay && duration == timing.duration && repeatCount == timing.repeatCount
                && repeatMode == timing.repeatMode && interpolator.getClass() == timing.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }
}
