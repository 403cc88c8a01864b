/*
 * Identifies a certificate by a hash of 25 bytes given at construction and by the full bytes each
 * subclass returns. equals rejects on a hash mismatch before comparing those bytes element by
 * element. hashCode returns the same stored hash, so equal objects share a hash code.
 */
package google.signature;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.service.CertificateSource;
import app.service.CertificateStub;
import wrapping.ValueWrapper;

public abstract class GoogleCertificate extends CertificateStub {
    public final int hash;

    public static byte[] toLatin1Bytes(String str) {
        try {
            // ISO-8859-1 is a charset every Java platform must support, so the AssertionError
            // marks a case that cannot occur.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof CertificateSource) {
                try {
                    // keeps the RemoteException handler valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    CertificateSource other = (CertificateSource) obj;
                    // Comparing hashes first lets different certificates be rejected without
                    // comparing their arrays.
                    if (((GoogleCertificate) other).hash != this.hash) {
                        return false;
                    }
                    byte[] otherBytes = ((GoogleCertificate) other).getCertificateBytes();
                    byte[] unwrapped = (byte[]) ValueWrapper.unwrap(new ValueWrapper(otherBytes));
                    return Arrays.equals(getCertificateBytes(), unwrapped);
                } catch (RemoteException e) {
                    Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public GoogleCertificate(byte[] bytes) {
        // Anything other than exactly 25 bytes throws IllegalArgumentException;
        // ByteArrayCertificate always passes 25.
        if (bytes.length == 25) {
            this.hash = Arrays.hashCode(bytes);
            return;
        }
        throw new IllegalArgumentException();
    }
}
