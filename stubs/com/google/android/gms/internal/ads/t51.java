// Stand-in for Tink's AesCtrHmacAeadKeyFormat proto (obfuscated t51): the AES-CTR and HMAC parts.
package com.google.android.gms.internal.ads;

public final class t51 {
    public x51 ctrKey;
    public v61 hmacKey;

    public static r91 v() {
        return new r91(new t51());
    }

    public static void A(t51 format, x51 ctrKey) {
        format.ctrKey = ctrKey;
    }

    public static void B(t51 format, v61 hmacKey) {
        format.hmacKey = hmacKey;
    }

    /** The format as the value of a key template. */
    public final Object c() {
        return this;
    }
}
