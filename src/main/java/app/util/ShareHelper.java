package app.util;

import android.content.Context;

/**
 * Context that a shared text is sent from.
 */
public final class ShareHelper {
    public final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }
}
