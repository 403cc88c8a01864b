// Stand-in for the vendor (Samsung Pass) fingerprint SDK's "SDK not supported" exception; no
// registry serves that SDK.
package app.device;

public class BiometricException extends Exception {
    public BiometricException(String message) {
        super(message);
    }
}
