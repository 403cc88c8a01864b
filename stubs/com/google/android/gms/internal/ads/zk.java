// Stand-in for an AdMob client value source (obfuscated zk): holds its value.
package com.google.android.gms.internal.ads;

public final class zk implements nv {
    public Object value;

    public final Object f() {
        return value;
    }
}
