// Stand-in for the AdMob client's network-availability flag holder (obfuscated pr).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class pr {
    public final AtomicBoolean n = new AtomicBoolean();
}
