// Stand-in for AdMob's mediation banner listener and app-open ad loader (obfuscated un). No ad loads here:
// a load keeps its listener and nothing is ever shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.AdLoadError;

public final class un {
    /** The mediation listener (kl). */
    public Object j;
    /** The mapper of the mediated ad. */
    public Object k;
    /** The native custom-template ad, if any. */
    public Object l;
    public Context context;
    public Object options;
    public Object request;
    public AdLoadError lastError;

    public un(Context context, Object options, Object request, int kind) {
        this.context = context;
        this.options = options;
        this.request = request;
    }

    public final void i(AdLoadError error) {
        lastError = error;
    }

    public final void j(Object listener) {
        this.l = listener;
    }
}
