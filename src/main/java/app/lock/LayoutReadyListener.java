package app.lock;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once after the first layout of a view, then unregisters: 0 hides the picker's add button
 * until an app is chosen, 1 scrolls the list description back to its top.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final View view;
    public final Object host;

    public LayoutReadyListener(int mode, View view, Object host) {
        this.mode = mode;
        this.view = view;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.mode == 0) {
            this.view.setVisibility(View.GONE);
        } else {
            this.view.scrollTo(0, 0);
        }
    }
}
