// Stand-in for Tink's ProtoParametersSerialization (obfuscated i41): a key template.
package com.google.android.gms.internal.ads;

public final class i41 {
    public final b71 b;

    public i41(b71 template) {
        this.b = template;
    }
}
