/*
 * Abstract base activity on top of BaseActivity that exposes a shared defaultColor constant of 0.
 */
package app.lock;

import android.graphics.Color;

import com.selvabex.soft.applock.ui.base.BaseActivity;

public abstract class ColorActivity extends BaseActivity {

    public static final int defaultColor = 0;

    static {
        Color.parseColor("#f29488");
        Color.parseColor("#7bbee0");
        Color.parseColor("#97c592");
    }

}
