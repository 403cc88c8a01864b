// Stand-in for Tink's HmacKey proto (obfuscated v61): its parameters and key size or bytes.
package com.google.android.gms.internal.ads;

public final class v61 {
    public x61 params;
    public m81 keyValue;
    public int keySize;

    public static r91 x() {
        return new r91(new v61());
    }

    public static void C(v61 key, x61 params) {
        key.params = params;
    }

    public static void D(v61 key, int keySize) {
        key.keySize = keySize;
    }

    public final x61 A() {
        return params;
    }

    public final m81 B() {
        return keyValue;
    }
}
