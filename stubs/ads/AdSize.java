// Stand-in for AdMob's AdSize: the width and height of a banner in dp.
package ads;

public final class AdSize {
    public static final AdSize DEFAULT_BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_BANNER = new AdSize(300, 250);
    /** No usable size. */
    public static final AdSize FALLBACK = new AdSize(0, 0);
    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
