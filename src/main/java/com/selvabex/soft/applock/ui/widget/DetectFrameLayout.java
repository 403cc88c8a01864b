package com.selvabex.soft.applock.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame of the banner ad that reports a touch on the ad to its listener, without taking the touch
 * from the ad.
 */
public class DetectFrameLayout extends FrameLayout {
    public interface OnAdClickListener {
        void onAdClick();
    }

    public OnAdClickListener adClickListener;

    public DetectFrameLayout(Context context) {
        super(context);
    }

    public DetectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.adClickListener != null && getChildCount() > 0) {
            this.adClickListener.onAdClick();
        }
        return false;
    }
}
