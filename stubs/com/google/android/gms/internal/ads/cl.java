// Stand-in for AdMob's mediation adapter factory (obfuscated cl).
package com.google.android.gms.internal.ads;

public final class cl {
}
