// Stand-in for a media codec's queued input-buffer parameters (obfuscated wj1, ExoPlayer's MessageParams).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class wj1 {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
