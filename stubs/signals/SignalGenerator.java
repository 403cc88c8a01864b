// Stand-in for the AdMob client's signal generator: the context and the request parameters it reports with.
package signals;

import android.content.Context;

public final class SignalGenerator {
    public final Context context;
    public final Object params;

    public SignalGenerator(Context context, Object params) {
        this.context = context;
        this.params = params;
    }
}
