// Stand-in for Tink's HmacParams proto (obfuscated x61): tag size and hash code.
package com.google.android.gms.internal.ads;

public final class x61 {
    public int tagSize;
    public int hash;

    public static r91 w() {
        return new r91(new x61());
    }

    public static void z(x61 params, int tagSize) {
        params.tagSize = tagSize;
    }

    public static void B(x61 params, int hash) {
        params.hash = hash;
    }

    public final int v() {
        return tagSize;
    }

    public final int A() {
        return hash;
    }
}
