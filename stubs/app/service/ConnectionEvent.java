// Stand-in for Play services' BaseGmsClient connection event (zzf): the client got its service with this status.
package app.service;

public final class ConnectionEvent {
    public final ConnectionManager client;
    public final int statusCode;

    public ConnectionEvent(ConnectionManager client, int statusCode) {
        this.client = client;
        this.statusCode = statusCode;
    }
}
