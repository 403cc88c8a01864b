// Stand-in for CardView's RoundRectDrawable (package-private there): a rounded rectangle in the card's colour,
// inset for the shadow padding when asked.
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundedCardDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF boundsF = new RectF();
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius = true;

    public RoundedCardDrawable(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    /** Fits the drawn rectangle to the bounds, inset by the shadow padding when compat padding is on. */
    public final void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        if (insetForPadding) {
            float horizontal = (float) Math.ceil(ShadowMath.horizontalPadding(padding, radius, insetForRadius));
            float vertical = (float) Math.ceil(ShadowMath.verticalPadding(padding, radius, insetForRadius));
            boundsF.inset(horizontal, vertical);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
