// Stand-in for a media player wrapper (obfuscated zf1).
package com.google.android.gms.internal.ads;

public final class zf1 {
    public final cg1 i = new cg1();
}
