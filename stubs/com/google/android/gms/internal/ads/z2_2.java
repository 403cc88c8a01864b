// Stand-in for an AdMob client type (obfuscated z2_2) passed around by AppLockManager; it carries no state here.
package com.google.android.gms.internal.ads;

public class z2_2 {
}
