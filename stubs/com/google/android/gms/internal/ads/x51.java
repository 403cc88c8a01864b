// Stand-in for Tink's AesCtrKey proto (obfuscated x51): its parameters and key size or bytes.
package com.google.android.gms.internal.ads;

public final class x51 {
    public z51 params;
    public m81 keyValue;
    public int keySize;

    public static r91 w() {
        return new r91(new x51());
    }

    public static void B(x51 key, z51 params) {
        key.params = params;
    }

    public static void C(x51 key, int keySize) {
        key.keySize = keySize;
    }

    public final z51 A() {
        return params;
    }

    public final m81 B() {
        return keyValue;
    }
}
