// Stand-in for the AdMob client's screen-state signal (obfuscated ka): keeps the last state it was given.
package com.google.android.gms.internal.ads;

public final class ka {
    public static int x;

    public final void c(int state) {
        x = state;
    }
}
