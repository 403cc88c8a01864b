// Stand-in for AndroidX LocalBroadcastManager's registry as the merged receiver reads it: each receiver with its filter.
package broadcast;

import java.util.HashMap;

public final class ListenerRegistry {
    public final HashMap receivers = new HashMap();
}
