// Stand-in for Play services' PendingIntent flag helper: the extra flag newer Android needs on a PendingIntent.
package pending;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int extraFlags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
