// Stand-in for a media ExtractorsFactory (obfuscated uv0) that AppLockManager implements.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface uv0 {
    n_2[] l(Uri uri, Map headers);
}
