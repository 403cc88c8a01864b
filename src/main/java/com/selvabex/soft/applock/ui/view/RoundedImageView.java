/*
 * Draws a BitmapDrawable clipped to rounded corners when the radius is positive and the scale type
 * is FIT_XY; in every other case it falls back to ImageView's normal drawing.
 */
package com.selvabex.soft.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public float cornerRadius = 10.0f;


    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }

        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }

        if (getScaleType() != ScaleType.FIT_XY) {
            super.onDraw(canvas);
            return;
        }

        Paint paint = ((BitmapDrawable) drawable).getPaint();
        final int color = 0xff000000;
        RectF rect = new RectF(drawable.getBounds());

        // An offscreen layer is needed so SRC_IN composites only against the mask drawn here, not
        // against what lies behind the view.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Maps the drawable bounds into view coordinates so the mask lines up with where the
        // bitmap is drawn.
        getImageMatrix().mapRect(rect);
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        Xfermode oldMode = paint.getXfermode();
        // The paint belongs to the drawable, so SRC_IN makes super.onDraw keep bitmap pixels only
        // inside the opaque mask; the old mode is restored afterwards so later draws are
        // unaffected.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        super.onDraw(canvas);
        paint.setXfermode(oldMode);

        canvas.restoreToCount(saveCount);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }
}
