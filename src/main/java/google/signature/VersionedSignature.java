/*
 * Pairs an integer version with certificate bytes handed to the parent class.
 */
package google.signature;

public final class VersionedSignature extends EncodedCertificate {
    public final int version;

    public VersionedSignature(int version, byte[] bytes) {
        super(bytes);
        this.version = version;
    }
}
