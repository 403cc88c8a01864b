/*
 * Draws a fixed bitmap centered in its bounds, at an alpha chosen at construction. A change of
 * bounds only recomputes the draw offsets, and the intrinsic and minimum sizes report the bitmap's
 * own size.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CenteredBitmapDrawable extends Drawable {

    public final Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    public final int width;
    public final int height;
    public final int alpha;

    public CenteredBitmapDrawable(Bitmap bitmap, int alpha) {
        this.bitmap = bitmap;
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
        this.alpha = alpha;
        // This runs after width and height are set, so bounds that match the bitmap give zero
        // offsets.
        setBounds(0, 0, width, height);
    }

    @Override
    public final void setBounds(Rect bounds) {
        super.setBounds(bounds);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Centers without storing the bounds: bounds 0,0,200,100 and a 50x40 bitmap give offsets
        // 75 and 30, and a bitmap wider than the bounds gets a negative offset.
        offsetX = ((right - left) - width)/2 + left;
        offsetY = ((bottom - top) - height)/2 + top;
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        try {
            canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
        } catch (Exception ignored) { }
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getMinimumHeight() {
        return height;
    }

    @Override
    public final int getMinimumWidth() {
        return width;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Both setters are ignored; the alpha from the constructor always applies.
     */
    @Override
    public final void setAlpha(int alpha) { }

    @Override
    public final void setColorFilter(ColorFilter cf) { }
}
