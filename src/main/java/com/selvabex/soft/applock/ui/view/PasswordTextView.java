/*
 * Holds the typed PIN in a StringBuilder that appendChar, deleteLastChar and clearText edit, each
 * redrawing the view. onDraw draws one centred dot per character. getText returns the current
 * contents as a string.
 */
package com.selvabex.soft.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows the PIN typed so far as a row of dots; the digits themselves are never drawn.
 */
public class PasswordTextView extends View {
    public final StringBuilder text = new StringBuilder();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public final String getText() {
        return text.toString();
    }

    public final void appendChar(char c) {
        text.append(c);
        invalidate();
    }

    public final void deleteLastChar() {
        // Deleting from an empty entry does nothing and skips the redraw.
        if (text.length() > 0) {
            text.deleteCharAt(text.length() - 1);
            invalidate();
        }
    }

    /**
     * Empties the entry; animated, the emptied row fades back in.
     */
    public final void clearText(boolean animate) {
        text.setLength(0);
        invalidate();
        if (animate) {
            // The view fades from transparent to opaque over 200 ms.
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(200L);
            startAnimation(fade);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = text.length();
        // The radius is a sixth of the height and centres sit three radii apart, with the first
        // centre placed so the row is centred. Width 300, height 60 and 4 characters give radius
        // 10, step 30, x = (300 − 90) / 2 = 105, so dots sit at 105, 135, 165 and 195. With 0
        // characters nothing is drawn.
        float radius = getHeight() / 6f;
        float step = radius * 3f;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
