// Stand-in for an AdMob client interface (obfuscated nv) passed around by AppLockManager.
package com.google.android.gms.internal.ads;

public interface nv {
}
