// Stand-in for Play services' handler of a failed connection (zacs).
package support;

import google.signature.ConnectionResult;

public interface FailureHandler {
    void handle(ConnectionResult result);
}
