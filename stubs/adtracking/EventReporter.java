// Stand-in for AdMob's latency reporter: adds the timings under a prefix to the ping parameters.
package adtracking;

import com.google.android.gms.internal.ads.sa0;

import java.util.ArrayDeque;

public final class EventReporter {
    public final void report(sa0 params, ArrayDeque timings, String prefix) {
        int index = 0;
        for (Object timing : timings) {
            params.a.put(prefix + index++, String.valueOf(timing));
        }
    }
}
