// Stand-in for AdMob's client singletons holder (obfuscated wr).
package com.google.android.gms.internal.ads;

public final class wr {
    public static final du0 b = new du0();
}
