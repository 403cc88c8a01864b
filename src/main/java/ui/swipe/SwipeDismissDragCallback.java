/*
 * Drives a view dragged under a SwipeDismissBehavior. It decides whether a pointer may capture the
 * view, records the capture position, clamps horizontal movement to the allowed swipe directions,
 * pins the top and fades the view with distance. On release it slides the view one width away or
 * back to where it started. X sets activePointerId and originalLeft when a pointer captures the
 * view, and the movement, fade and release methods read them, so capture must come first. a0
 * clears the pointer on release, and settling runs through the behavior's viewDragHelper and a
 * posted SettleRunnable.
 */
package ui.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import behavior.SettleRunnable;

import com.google.android.gms.internal.ads.s31;
import behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends s31 {
    /**
     * -1 means no pointer holds the view.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; offsets, clamp ranges and dismiss targets are all measured from it.
     */
    public int originalLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    /**
     * Reports the view's full width.
     */
    @Override
    public final int H(View view) {
        return view.getWidth();
    }

    @Override
    public final void X(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // requestingDisallowInterceptTouchEvent is true only for the duration of this call.
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void Y(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void Z(View view, int left, int top) {
        // The alpha start and end distances (start, end) are fractions of the width. Alpha stays 1
        // up to start·width of offset, is 0 from end·width on, and is linear in between. With width
        // 400, start 0.1 and end 0.6, an offset of 140 gives alpha 0.5. When end ≤ start the linear
        // branch is never reached, so it never divides by zero.
        float startDistance = ((float) view.getWidth()) * this.behavior.alphaStartSwipeDistance;
        float endDistance = ((float) view.getWidth()) * this.behavior.alphaEndSwipeDistance;
        // Absolute offset, so fading is the same in either direction.
        float distance = (float) Math.abs(left - this.originalLeft);
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        } else {
            float fraction = (distance - startDistance) / (endDistance - startDistance);
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - fraction), 1.0f));
        }
    }

    @Override
    public final void a0(View view, float velocityX, float velocityY) {
        boolean dismiss;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean dismissed = true;
        // With horizontal velocity, direction alone decides. With none, the view is dismissed when
        // it has moved at least dragDismissThreshold times its width: width 400 and threshold 0.5
        // need 200, so an offset of 150 snaps back.
        if (velocityX != 0.0f) {
            boolean rtl;
            if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                rtl = true;
            } else {
                rtl = false;
            }
            // A fling dismisses only in a direction the behavior allows
            int direction = swipeDismissBehavior.swipeDirection;
            if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                dismiss = true;
            } else if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                // In right-to-left layouts start to end runs leftward, so the velocity signs swap.
                dismiss = rtl ? velocityX < 0.0f : velocityX > 0.0f;
            } else if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                dismiss = rtl ? velocityX > 0.0f : velocityX < 0.0f;
            } else {
                dismiss = false;
            }
        } else if (Math.abs(view.getLeft() - this.originalLeft) < Math.round(((float) view.getWidth()) * swipeDismissBehavior.dragDismissThreshold)) {
            dismiss = false;
        } else {
            dismiss = true;
        }
        int targetLeft = this.originalLeft;
        if (dismiss) {
            // A leftward fling targets one width left of the start. Otherwise the target is one
            // width toward the side the view now lies on, even for a rightward fling made left of
            // the start. With originalLeft 0 and width 400, a release at -50 without velocity
            // targets -400.
            if (velocityX < 0.0f) {
                targetLeft -= width;
            } else {
                int left = view.getLeft();
                int startLeft = this.originalLeft;
                if (left >= startLeft) {
                    targetLeft = startLeft + width;
                } else {
                    targetLeft = startLeft - width;
                }
            }
        } else {
            // Not dismissing keeps targetLeft at originalLeft, so the view slides back.
            dismissed = false;
        }
        int top = view.getTop();
        // The SettleRunnable is posted only when settling starts, and it carries whether the view
        // was dismissed.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, top)) {
            ViewCompat.postOnAnimation(view, new SettleRunnable(swipeDismissBehavior, view, dismissed));
        }
    }

    /**
     * Clamps left to one width beyond originalLeft on the allowed side, or on both sides for any
     * other direction value. With originalLeft 0 and width 400, a left-to-right start-to-end swipe
     * allows 0 to 400, so -30 becomes 0; the both-sides case allows -400 to 400.
     */
    @Override
    public final int l(View view, int left) {
        boolean rtl;
        int max;
        int min;
        if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            rtl = true;
        } else {
            rtl = false;
        }
        int direction = this.behavior.swipeDirection;
        if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            if (rtl) {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            } else {
                min = this.originalLeft;
                max = view.getWidth() + min;
            }
        } else if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            if (rtl) {
                min = this.originalLeft;
                max = view.getWidth() + min;
            } else {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            }
        } else {
            min = this.originalLeft - view.getWidth();
            max = view.getWidth() + this.originalLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    /**
     * Returns the current top, so the view never moves vertically.
     */
    @Override
    public final int m(View view, int top) {
        return view.getTop();
    }

    @Override
    public final boolean n0(View view, int pointerId) {
        int activePointer = this.activePointerId;
        // Capture is refused while a different pointer holds the view or when the behavior rejects
        // the view. The same pointer may capture again.
        if ((activePointer != -1 && activePointer != pointerId) || !this.behavior.canSwipeDismissView(view)) {
            return false;
        }
        return true;
    }
}
