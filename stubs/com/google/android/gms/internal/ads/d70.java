// Stand-in for AdMob's mediation native-ad mapper (obfuscated d70): the video controller of its ad; there is none here.
package com.google.android.gms.internal.ads;

import app.video.VideoControllerProxy;

public final class d70 {
    public final VideoControllerProxy H() {
        return null;
    }
}
