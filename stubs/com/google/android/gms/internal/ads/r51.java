// Stand-in for Tink's AesCtrHmacAeadKey proto (obfuscated r51). Nothing is parsed here: a value that is not such a key fails.
package com.google.android.gms.internal.ads;

public final class r51 {
    public int version;
    public x51 ctrKey;
    public v61 hmacKey;

    public static r51 y(Object value, j91 registry) throws da1 {
        if (value instanceof r51) {
            return (r51) value;
        }
        throw new da1("Not an AesCtrHmacAeadKey");
    }

    public final int v() {
        return version;
    }

    public final x51 z() {
        return ctrKey;
    }

    public final v61 A() {
        return hmacKey;
    }
}
