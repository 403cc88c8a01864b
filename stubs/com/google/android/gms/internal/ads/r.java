// Stand-in for a media extractor loader interface (obfuscated r) that AppLockManager implements: the constructor of an optional extractor.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface r {
    Constructor a() throws ClassNotFoundException, NoSuchMethodException;
}
