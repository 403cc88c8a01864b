// Stand-in for Tink's AesCtrHmacAeadParameters (obfuscated a21): key sizes, IV and tag size, variant and hash type.
package com.google.android.gms.internal.ads;

import crypto.CryptoKey;

public final class a21 implements CryptoKey {
    public int j;
    public int k;
    public int l;
    public int m;
    public z11 n;
    public y11 o;
}
