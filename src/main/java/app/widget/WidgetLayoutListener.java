/*
 * Makes the battery icon a square as tall as the taller of the date and battery texts, once the
 * row has been laid out, and then stops listening.
 */
package app.widget;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvabex.soft.applock.ui.view.LockWidgetScreen;

/**
 * Once the date and battery row is laid out, sizes the battery icon to the text's height.
 */
public final class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LockWidgetScreen screen;
    public final ImageView batteryImage;
    public final LinearLayout layout;
    public final TextView dateText;
    public final TextView batteryText;

    public WidgetLayoutListener(LockWidgetScreen screen, ImageView batteryImage, LinearLayout layout, TextView dateText, TextView batteryText) {
        this.screen = screen;
        this.batteryImage = batteryImage;
        this.layout = layout;
        this.dateText = dateText;
        this.batteryText = batteryText;
    }

    @Override
    public final void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Heights are known only after layout; taking the larger one means a 40px date text and a
        // 36px battery text give a 40 by 40 icon.
        int height = Math.max(dateText.getHeight(), batteryText.getHeight());
        ViewGroup.LayoutParams params = batteryImage.getLayoutParams();
        // A zero height, where the texts have not been measured, or an icon that is already that
        // tall leaves the params untouched, so no needless relayout is requested.
        if (height > 0 && params.height != height) {
            params.width = height;
            params.height = height;
            batteryImage.setLayoutParams(params);
        }
    }
}
