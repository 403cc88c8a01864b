/*
 * Holds the two registry certificates that signature matching checks against.
 */
package google.signature;

public abstract class KnownSignatures {
    public static final GoogleCertificate[] CERTIFICATES = {CertificateRegistry.firstCertificate, CertificateRegistry.secondCertificate};
}
