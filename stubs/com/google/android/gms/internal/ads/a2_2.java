// Stand-in for a media container extractor (obfuscated a2).
package com.google.android.gms.internal.ads;

public final class a2_2 implements n_2 {
}
