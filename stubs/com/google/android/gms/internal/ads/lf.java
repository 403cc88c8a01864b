// Stand-in for AdMob's client-side flags (obfuscated lf): each is off.
package com.google.android.gms.internal.ads;

public final class lf {
    /** Initialize on a background thread. */
    public static final lf a = new lf(Boolean.FALSE);
    /** Initialize on a second background thread. */
    public static final lf b = new lf(Boolean.FALSE);
    public final Object value;

    public lf(Object value) {
        this.value = value;
    }

    public final Object k() {
        return value;
    }
}
