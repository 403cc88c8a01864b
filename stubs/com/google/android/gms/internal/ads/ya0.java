// Stand-in for AdMob's ping sender implementation (obfuscated ya0).
package com.google.android.gms.internal.ads;

public final class ya0 extends za0 {
}
