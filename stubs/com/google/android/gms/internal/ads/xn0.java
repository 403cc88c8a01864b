// Stand-in for a Tink builder marker type (obfuscated xn0).
package com.google.android.gms.internal.ads;

public final class xn0 {
}
