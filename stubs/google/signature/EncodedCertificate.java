// Stand-in for Play services' certificate held as its encoded bytes (zzk).
package google.signature;

public class EncodedCertificate extends GoogleCertificate {
    public final byte[] encoded;

    public EncodedCertificate(byte[] bytes) {
        super(bytes);
        this.encoded = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return encoded;
    }
}
