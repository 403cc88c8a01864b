// Stand-in for Tink's ProtoKeySerialization (obfuscated h41): type URL, key value, output prefix and id.
package com.google.android.gms.internal.ads;

public final class h41 extends j41 {
    public final String a;
    public final Object c;
    public final int e;
    public final Integer f;

    public h41(String typeUrl, Object value, int outputPrefix, Integer idRequirement) {
        this.a = typeUrl;
        this.c = value;
        this.e = outputPrefix;
        this.f = idRequirement;
    }
}
