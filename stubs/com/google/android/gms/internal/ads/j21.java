// Stand-in for Tink's AesEax proto serialization (obfuscated j21).
package com.google.android.gms.internal.ads;

public final class j21 {
    public static final z31 a = new z31();

    /** The variant of a proto output-prefix code. */
    public static z11 a(int outputPrefix) {
        return b21.a(outputPrefix);
    }
}
