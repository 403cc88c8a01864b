/*
 * Builds the shown transform from two matrices: baseMatrix fits the drawable to the view, and
 * userMatrix holds the pinch and drag gestures. updateMatrix applies base first, then user, and
 * sets the result as the image matrix. resetZoom rebuilds the fit from the current view size and
 * clears the gestures, and it runs on every size change. Touches go to the scale detector first,
 * and to the gesture detector only when no pinch is in progress.
 */
package com.selvabex.soft.applock.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view of the observer viewer: the picture is fitted to the view, then can be zoomed with
 * two fingers (up to the given maximum), moved with one and reset with a double tap.
 */
public class ImageViewTouch extends ImageView {
    public final Matrix baseMatrix = new Matrix();
    public final Matrix userMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    /**
     * Raised to at least 1 by setImageDrawable.
     */
    public float maxZoom = 1.0f;
    /**
     * Running product of the pinch factors applied to userMatrix, kept between 1 and maxZoom.
     */
    public float zoom = 1.0f;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so zoom stays in range. With zoom 2 and maxZoom 3, a factor of 2
                // becomes min(2, 1.5) = 1.5, so zoom goes to 3. A factor of 0.2 becomes max(0.5,
                // 0.2) = 0.5, so zoom goes back to 1.
                float factor = Math.max(1.0f / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                zoom *= factor;
                // Scaling about the focus point keeps the spot between the fingers in place.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distances are old position minus new, so they are negated to move the
                // image with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    /**
     * With fit set, the drawable is scaled to fit the view and centred; initial, when given, is
     * applied on top of that.
     */
    public final void setImageDrawable(Drawable drawable, boolean fit, Matrix initial, float maxZoom) {
        super.setImageDrawable(drawable);
        this.maxZoom = Math.max(maxZoom, 1.0f);
        // Before layout the view has no size and base stays identity; onSizeChanged fits it later,
        // which also clears userMatrix.
        resetZoom();
        if (initial != null) {
            // The initial matrix replaces the user transform, but zoom stays 1, so pinch limits
            // are counted from this starting state.
            this.userMatrix.set(initial);
        }
        if (!fit) {
            // Without fit, the drawable is shown at its own size until the next resetZoom.
            this.baseMatrix.reset();
        }
        updateMatrix();
    }

    public final void resetZoom() {
        this.zoom = 1.0f;
        this.userMatrix.reset();
        this.baseMatrix.reset();
        Drawable drawable = getDrawable();
        // No drawable, an unmeasured view or a non-positive intrinsic width leaves base as
        // identity, so setRectToRect never maps from an empty rectangle.
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
            this.baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        updateMatrix();
    }

    public final void updateMatrix() {
        this.displayMatrix.set(this.baseMatrix);
        // postConcat applies the user matrix after the fit, so gestures act in view coordinates.
        this.displayMatrix.postConcat(this.userMatrix);
        setImageMatrix(this.displayMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        // Skipping scrolls during a pinch keeps a two-finger move from also panning.
        if (!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
