// Stand-in for Play services' AppSet request parcel settings.
package appset;

public final class ParcelConfig {
    public static int flags;
}
