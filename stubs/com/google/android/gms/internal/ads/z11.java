// Stand-in for Tink's AesCtrHmacAeadParameters.Variant (obfuscated z11).
package com.google.android.gms.internal.ads;

public final class z11 {
    public static final z11 b = new z11("TINK");
    public static final z11 c = new z11("CRUNCHY");
    public static final z11 d = new z11("NO_PREFIX");
    public final String name;

    public z11(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
