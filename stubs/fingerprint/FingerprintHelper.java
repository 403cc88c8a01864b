// Stand-in for the vendor (Samsung Pass) fingerprint SDK's fingerprint reader; no registry serves
// that SDK, so no finger is ever registered and listening is not supported.
package fingerprint;

import android.content.Context;

import app.fingerprint.FingerprintNotSupportedException;

public class FingerprintHelper {
    /** Told the result of one identification (0 = the finger matched). */
    public interface Listener {
        void onFinished(int status);
    }

    public final Context context;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    public boolean hasRegisteredFingerprints() {
        return false;
    }

    public void startListening(Listener listener) {
        throw new FingerprintNotSupportedException("vendor fingerprint SDK is not available");
    }

    public void cancelListening() {
    }
}
