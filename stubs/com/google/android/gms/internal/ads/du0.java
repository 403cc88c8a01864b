// Stand-in for AdMob's client utilities (obfuscated du0).
package com.google.android.gms.internal.ads;

public final class du0 {
}
