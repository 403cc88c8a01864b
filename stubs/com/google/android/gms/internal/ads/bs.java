// Stand-in for the AdMob client's HTTP pinger task (obfuscated bs). No ads run here, so no ping is sent.
package com.google.android.gms.internal.ads;

public final class bs {
    public final Object context;
    public String lastUrl;

    public bs(Object context) {
        this.context = context;
    }

    public final void d(String url) {
        lastUrl = url;
    }
}
