// Stand-in for Play services' ICertData interface (a certificate that can be compared).
package app.service;

public interface CertificateSource {
}
