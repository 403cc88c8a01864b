// Stand-in for Tink's AesCtrHmacAead proto serialization (obfuscated b21): maps the proto enum codes to hash types and variants.
package com.google.android.gms.internal.ads;

public final class b21 {
    public static final z31 a = new z31();

    /** The hash type of a proto hash code (the codes b21 users write). */
    public static y11 b(int hash) {
        switch (hash) {
            case 3:
                return y11.b;
            case 7:
                return y11.c;
            case 5:
                return y11.d;
            case 4:
                return y11.e;
            default:
                return y11.f;
        }
    }

    /** The variant of a proto output-prefix code. */
    public static z11 a(int outputPrefix) {
        return outputPrefix == 2 ? z11.b : outputPrefix == 5 ? z11.c : z11.d;
    }
}
