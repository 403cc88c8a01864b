// Stand-in for AdMob's LoadAdError: why an ad did not load. Here it is always code 3, no ad available.
package app.ads;

public final class AdLoadError {
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every load gets here: there is no ad. */
    public static AdLoadError noFill() {
        return new AdLoadError(NO_FILL, "No ad available.");
    }
}
