// Stand-in for an AdMob client interface (obfuscated n_2) passed around by AppLockManager.
package com.google.android.gms.internal.ads;

public interface n_2 {
}
