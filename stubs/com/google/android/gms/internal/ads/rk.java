// Stand-in for the rate-this-app prompt's configuration (obfuscated rk): the defaults; nothing in the code changes them.
package com.google.android.gms.internal.ads;

public final class rk {
}
