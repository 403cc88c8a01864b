// Stand-in for Play services' telemetry call (zao): sends the data to the service. With no service here
// the task fails with status 17 (API unavailable).
package call;

import com.google.android.gms.common.api.Status;

import api.ApiCallException;
import app.apicall.RemoteInvocation;
import app.service.ApiClient;
import app.service.TelemetryData;
import tasks.TaskSource;

public final class RemoteCall implements RemoteInvocation {
    public final TelemetryData data;

    public RemoteCall(TelemetryData data) {
        this.data = data;
    }

    @Override
    public final void execute(ApiClient client, Object completion) {
        ((TaskSource) completion).setException(new ApiCallException(new Status(17, "API unavailable")));
    }
}
