// Stand-in for the shrunk copy of Material's SwipeDismissBehavior that the merged drag callback reads: the real class keeps
// these fields to itself, so this subclass keeps its own, set through the public setters (defaults as the real ones).
package behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior<V extends View> extends com.google.android.material.behavior.SwipeDismissBehavior<V> {
    /** The drag helper that settles the view; none until one is handed in. */
    public ViewDragHelper viewDragHelper;
    /** True while the captured view's parent is asked not to intercept touches. */
    public boolean requestingDisallowInterceptTouchEvent;
    /** Swipe direction: 0 start to end, 1 end to start, 2 either. */
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    /** Dismiss threshold, as a fraction of the view's width. */
    public float dragDismissThreshold = 0.5f;
    /** Alpha start and end distances, as fractions of the view's width. */
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }

    @Override
    public void setDragDismissDistance(float distance) {
        super.setDragDismissDistance(distance);
        dragDismissThreshold = Math.min(Math.max(0.0f, distance), 1.0f);
    }

    @Override
    public void setStartAlphaSwipeDistance(float fraction) {
        super.setStartAlphaSwipeDistance(fraction);
        alphaStartSwipeDistance = Math.min(Math.max(0.0f, fraction), 1.0f);
    }

    @Override
    public void setEndAlphaSwipeDistance(float fraction) {
        super.setEndAlphaSwipeDistance(fraction);
        alphaEndSwipeDistance = Math.min(Math.max(0.0f, fraction), 1.0f);
    }
}
