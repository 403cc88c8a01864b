// Stand-in for the vendor (Samsung Pass) fingerprint SDK's entry class; no registry serves that
// SDK, so it reports that the SDK is not there.
package fingerprint;

import android.content.Context;

import app.device.BiometricException;

public class SamsungFingerprintHelper {
    public void initialize(Context context) throws BiometricException {
        throw new BiometricException("vendor fingerprint SDK is not available");
    }

    public boolean isFingerprintSupported() {
        return false;
    }
}
