// Stand-in for a media container extractor (obfuscated y2).
package com.google.android.gms.internal.ads;

public final class y2_2 implements n_2 {
}
