// Stand-in for AdMob's native-ad-loaded listener wrapper (obfuscated ci): the code's listener, by kind.
package com.google.android.gms.internal.ads;

public final class ci {
    public final int kind;
    public final Object listener;

    public ci(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
