// Stand-in for the vendor (Samsung Pass) fingerprint SDK's "fingerprint not supported" runtime
// exception; no registry serves that SDK.
package app.fingerprint;

public class FingerprintNotSupportedException extends RuntimeException {
    public FingerprintNotSupportedException(String message) {
        super(message);
    }
}
