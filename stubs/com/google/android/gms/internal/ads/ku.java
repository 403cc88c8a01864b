// Stand-in for an AdMob client id counter (obfuscated ku).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class ku {
    public static final AtomicInteger C = new AtomicInteger();
}
