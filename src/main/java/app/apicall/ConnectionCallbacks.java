/*
 * Notifications that a connection is ready or has been suspended with a cause.
 */
package app.apicall;

public interface ConnectionCallbacks {

    void onConnected();

    void onConnectionSuspended(int cause);
}
