// Stand-in for Tink's KeyTemplate proto (obfuscated b71): type URL, value and output prefix.
package com.google.android.gms.internal.ads;

public final class b71 {
    public String typeUrl = "";
    public Object value;
    public int outputPrefix;

    public static a71 v() {
        return new a71();
    }

    public final String A() {
        return typeUrl;
    }

    public final Object z() {
        return value;
    }

    public final int y() {
        return outputPrefix;
    }
}
