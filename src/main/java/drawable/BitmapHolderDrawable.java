/*
 * Wraps one bitmap as a Drawable whose intrinsic size is the bitmap's, so a view fitting it, such
 * as ImageViewTouch's base matrix, scales by those dimensions. Alpha and colour filter changes go
 * to the paint that draw uses.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap at its own size and keeps it reachable, so the viewer can recycle it when the
 * picture changes.
 */
public final class BitmapHolderDrawable extends Drawable {
    public final Bitmap bitmap;
    /**
     * Filtering smooths the bitmap when the canvas matrix scales it, and dithering reduces
     * banding.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public BitmapHolderDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The bitmap is drawn at the origin at its own size and the bounds are not used, so any
        // scaling comes from the canvas matrix.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because the bitmap or the paint alpha can leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
