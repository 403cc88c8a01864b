// Stand-in for Play services' GoogleApiManager client wrapper (zabq): the connected client and the calls waiting for it.
package app.apicall;

import java.util.HashMap;
import java.util.Map;

public final class ClientConnection {
    public final Object remoteClient;
    public final Map pendingTasks = new HashMap();

    public ClientConnection(Object remoteClient) {
        this.remoteClient = remoteClient;
    }
}
