// Stand-in for an AdMob client interface (obfuscated z50) that AppLockManager implements.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface z50 {
    void m(boolean flag, Context context, r10 source);
}
