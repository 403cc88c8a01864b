// Stand-in for AdMob's flag (obfuscated ie): a named switch with its default value.
package com.google.android.gms.internal.ads;

public final class ie {
    public final String name;
    public final Object defaultValue;

    public ie(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
