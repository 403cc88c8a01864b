// Stand-in for CardView's shadow padding arithmetic (RoundRectDrawableWithShadow, package-private there).
package card;

public final class ShadowMath {
    /** cos(45°): the part of the corner radius that overlaps the content. */
    public static final double CORNER_FACTOR = Math.cos(Math.toRadians(45));
    /** The shadow is drawn this much further down than up. */
    public static final float SHADOW_MULTIPLIER = 1.5f;
    public static final int SHADOW_OFFSET = 1;

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - CORNER_FACTOR) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - CORNER_FACTOR) * cornerRadius);
        }
        return maxShadowSize;
    }
}
