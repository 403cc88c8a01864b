// Stand-in for Tink's proto serialization registry entry (obfuscated z31).
package com.google.android.gms.internal.ads;

public final class z31 {
}
