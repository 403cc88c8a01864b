// Stand-in for Tink's AesCtrHmacAeadParameters.HashType (obfuscated y11).
package com.google.android.gms.internal.ads;

public final class y11 {
    public static final y11 b = new y11("SHA256");
    public static final y11 c = new y11("SHA224");
    public static final y11 d = new y11("SHA512");
    public static final y11 e = new y11("SHA384");
    public static final y11 f = new y11("SHA1");
    public final String name;

    public y11(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
