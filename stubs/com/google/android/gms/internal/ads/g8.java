// Stand-in for the AdMob client's signal task (obfuscated g8). No signals are collected here: running it does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class g8 {
    public final Context context;
    public final String id;
    public final boolean enabled;

    public g8(Context context, String id, boolean enabled) {
        this.context = context;
        this.id = id;
        this.enabled = enabled;
    }

    public static g8 i(Context context, String id, boolean enabled, Object options) {
        return new g8(context, id, enabled);
    }

    public final void m() {
    }
}
