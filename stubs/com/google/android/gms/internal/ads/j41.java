// Stand-in for Tink's serialization base type (obfuscated j41).
package com.google.android.gms.internal.ads;

public class j41 {
}
