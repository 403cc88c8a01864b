// Stand-in for a media codec utility (obfuscated qk1): the codec profile pattern.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class qk1 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");
}
