/*
 * Builds a description of an animation from an animator resource or a list of ObjectAnimators,
 * keyed by property name. createFromResource inflates the resource and hands its animators to
 * createFromAnimators. For each animator, that method stores its PropertyValuesHolder array in
 * propertyValues, and its delay, duration, interpolator and repeat settings as a Timing in
 * timings. Platform accelerate and decelerate interpolators are swapped for the shared instances
 * in Interpolators. Equality, hashing and toString look only at timings.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * Maps property name to Timing. A later animator with the same property name replaces the
     * earlier entry here and in propertyValues.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();

    public static MotionSpec createFromResource(Context context, int resId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            // Only the set's direct children are used. A nested AnimatorSet among them reaches
            // createFromAnimators and is rejected there.
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(animator);
                return createFromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resId), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList list) {
        MotionSpec motionSpec = new MotionSpec();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, values);
            SimpleArrayMap timingMap = motionSpec.timings;
            String timingProperty = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A null interpolator or an AccelerateDecelerateInterpolator becomes
            // Interpolators.accelerateDecelerate. AccelerateInterpolator and
            // DecelerateInterpolator become accelerate and decelerate. Any other interpolator
            // keeps the animator's own instance.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = Interpolators.accelerate;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = Interpolators.decelerate;
                }
            } else {
                interpolator = Interpolators.accelerateDecelerate;
            }
            Timing timing = new Timing(startDelay, duration, interpolator);
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            timingMap.put(timingProperty, timing);
        }
        return motionSpec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // propertyValues is not compared, so two specs with equal timings are equal even if their
        // value holders differ. hashCode uses the same single field to stay consistent with this.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
