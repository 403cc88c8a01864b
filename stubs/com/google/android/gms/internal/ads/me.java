// Stand-in for AdMob's flag registry (obfuscated me): the flags the code reads; each stays at its default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class me {
    /** Initialize MobileAds off the calling thread. */
    public static final ie Q8 = new ie("gads:init:init_on_bg_thread", Boolean.FALSE);
    /** Opt the user out of custom tabs. */
    public static final ie L3 = new ie("gads:custom_tabs:user_opt_out", Boolean.FALSE);
    /** Open links in custom tabs. */
    public static final ie K3 = new ie("gads:custom_tabs:enabled", Boolean.FALSE);
    public static Context context;

    /** Loads the flags: none are downloaded here, so only the context is kept. */
    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
