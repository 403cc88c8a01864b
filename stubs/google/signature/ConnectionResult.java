// Stand-in for Play services' ConnectionResult: the outcome of connecting to a Play services API.
package google.signature;

public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
