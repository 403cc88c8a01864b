// Stand-in for AdMob's ping parameters (obfuscated sa0).
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class sa0 {
    public final Map<String, String> a = new ConcurrentHashMap<>();
}
