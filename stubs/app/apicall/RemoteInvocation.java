// Stand-in for Play services' RemoteCall interface: runs a call on a connected client and completes the task.
package app.apicall;

import app.service.ApiClient;

public interface RemoteInvocation {
    void execute(ApiClient client, Object completion);
}
