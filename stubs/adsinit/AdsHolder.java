// Stand-in for AdMob's client singletons (zzba): here only the flag values.
package adsinit;

import com.google.android.gms.internal.ads.ie;

public final class AdsHolder {
    public static final AdsHolder instance = new AdsHolder();
    public final Flags flags = new Flags();

    /** The value of each flag: its default, since no flags are downloaded. */
    public static final class Flags {
        public final Object a(ie flag) {
            return flag.defaultValue;
        }
    }
}
