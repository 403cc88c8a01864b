// Stand-in for Play services' OnConnectionFailedListener.
package api;

import google.signature.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
