// Stand-in for a media clock's handler wrapper (obfuscated ar0).
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class ar0 {
    public final Handler handler;

    public ar0(Handler handler) {
        this.handler = handler;
    }
}
