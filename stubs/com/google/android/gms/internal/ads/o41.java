// Stand-in for a Tink key (obfuscated o41): its parameters and key material.
package com.google.android.gms.internal.ads;

import crypto.CryptoKey;

public final class o41 implements CryptoKey {
    public final Object parameters;
    public final Object firstKey;
    public final Object secondKey;
    public final Object idRequirement;

    public o41(Object parameters, Object firstKey, Object secondKey, Object idRequirement) {
        this.parameters = parameters;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.idRequirement = idRequirement;
    }
}
