// Stand-in for Tink's AesCtrHmacAeadParameters.Builder (obfuscated oj0).
package com.google.android.gms.internal.ads;

public final class oj0 {
    public final int kind;
    public int aesKeySize;
    public int hmacKeySize;
    public int ivSize;
    public int tagSize;
    public y11 m;
    public z11 n = z11.d;

    public oj0(int kind) {
        this.kind = kind;
    }

    public final void i(int size) {
        aesKeySize = size;
    }

    public final void m(int size) {
        hmacKeySize = size;
    }

    public final void o(int size) {
        ivSize = size;
    }

    public final void r(int size) {
        tagSize = size;
    }

    /**
     * Copies the fields with no checks, unlike Tink's build, which throws when a size or the hash
     * type is unset.
     */
    public final a21 v() {
        a21 parameters = new a21();
        parameters.j = aesKeySize;
        parameters.k = hmacKeySize;
        parameters.l = ivSize;
        parameters.m = tagSize;
        parameters.n = n;
        parameters.o = m;
        return parameters;
    }
}
