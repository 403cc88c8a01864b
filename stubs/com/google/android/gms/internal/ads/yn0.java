// Stand-in for Tink's key / parameters builder (obfuscated yn0).
package com.google.android.gms.internal.ads;

import crypto.CryptoKey;

public final class yn0 {
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public int keySize;
    public int ivSize;

    public yn0() {
    }

    public yn0(xn0 marker) {
    }

    public final void P(int size) {
        keySize = size;
    }

    public final void J(int size) {
        ivSize = size;
    }

    /** The key. */
    public final CryptoKey Z() {
        // Unlike Tink's build, nothing here throws when a value is unset.
        return new o41(i, j, k, l);
    }

    /** The parameters. */
    public final CryptoKey a0() {
        return new o41(keySize, ivSize, k, l);
    }
}
