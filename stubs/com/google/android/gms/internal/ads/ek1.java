// Stand-in for a media codec's info (obfuscated ek1): its name.
package com.google.android.gms.internal.ads;

public final class ek1 {
    public final String a;

    public ek1(String name) {
        this.a = name;
    }
}
