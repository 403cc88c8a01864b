package com.selvabex.soft.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Clock, date and battery block of the entire (home) lock screen; LockScreen fills it in.
 */
public class LockWidgetScreen extends LinearLayout {
    public final Context context;

    public LockWidgetScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
