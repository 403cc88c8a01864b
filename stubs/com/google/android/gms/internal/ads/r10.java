// Stand-in for an AdMob client type (obfuscated r10) passed around by AppLockManager; it carries no state here.
package com.google.android.gms.internal.ads;

public class r10 {
}
