// Stand-in for Tink's AesCtrParams proto (obfuscated z51): the IV size.
package com.google.android.gms.internal.ads;

public final class z51 {
    public int ivSize;

    public static r91 w() {
        return new r91(new z51());
    }

    public static void z(z51 params, int ivSize) {
        params.ivSize = ivSize;
    }

    public final int v() {
        return ivSize;
    }
}
