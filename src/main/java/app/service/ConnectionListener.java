/*
 * Callbacks for a connection being made or suspended with an integer cause.
 */
package app.service;

public interface ConnectionListener {

    void onConnected();

    void onConnectionSuspended( int cause);
}
