// Stand-in for Play services' known Google certificates (GoogleCertificates). The real ones come with
// Play services, which this build does not have: these two are certificates no package is signed with.
package google.signature;

import android.content.Context;

public final class CertificateRegistry {
    public static final GoogleCertificate firstCertificate = new VersionedSignature(0, new byte[25]);
    public static final GoogleCertificate secondCertificate = new VersionedSignature(1, new byte[25]);
    public static Context context;

    public static synchronized void initialize(Context appContext) {
        if (context == null && appContext != null) {
            context = appContext.getApplicationContext();
        }
    }
}
