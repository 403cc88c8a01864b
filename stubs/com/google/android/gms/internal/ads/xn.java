// Stand-in for AdMob's crash reporter (obfuscated xn): logs what it is given.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.util.Log2;

public final class xn {
    public static final xn instance = new xn();

    public static xn a(Context context) {
        return instance;
    }

    public final void d(String where, Throwable throwable) {
        Log2.error(where, throwable);
    }
}
