// Stand-in for AdMob's event forwarder: hands an event on to its sink.
package adtracking;

import com.google.android.gms.internal.ads.sa0;

public final class AdEventForwarder {
    public final Sink sink;

    public AdEventForwarder(Sink sink) {
        this.sink = sink;
    }

    public interface Sink {
        void a(String event, String value, sa0 params);
    }
}
