/*
 * Wraps a raw certificate: its first 25 bytes, zero-padded when shorter, feed the parent hash,
 * while comparison uses the whole array.
 */
package google.signature;

import java.util.Arrays;

public final class ByteArrayCertificate extends GoogleCertificate {
    public final byte[] bytes;

    public ByteArrayCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
