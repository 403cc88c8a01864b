// Stand-in for AdMob's ping sender (obfuscated za0): the common parameters, and sending a ping. Nothing is sent here.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class za0 {
    public final Map<String, String> a = new ConcurrentHashMap<>();

    public void a(Map<String, String> params, boolean immediate) {
    }
}
