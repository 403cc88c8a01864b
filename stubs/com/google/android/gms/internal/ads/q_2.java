// Stand-in for a media library version holder (obfuscated q).
package com.google.android.gms.internal.ads;

public final class q_2 {
    public static final int a = 0;
}
