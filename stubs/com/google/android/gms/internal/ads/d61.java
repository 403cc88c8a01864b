// Stand-in for Tink's AesEaxKeyFormat proto (obfuscated d61). Nothing is parsed here: a value that is not such a format fails.
package com.google.android.gms.internal.ads;

public final class d61 {
    public int keySize;
    public z51 params;

    public static d61 y(Object value, j91 registry) throws da1 {
        if (value instanceof d61) {
            return (d61) value;
        }
        throw new da1("Not an AesEaxKeyFormat");
    }

    public final int v() {
        return keySize;
    }

    public final z51 z() {
        return params;
    }
}
