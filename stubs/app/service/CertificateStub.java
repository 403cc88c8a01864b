// Stand-in for Play services' ICertData.Stub: the binder side of a certificate.
package app.service;

import android.os.Binder;

public abstract class CertificateStub extends Binder implements CertificateSource {
}
