// Stand-in for Play services' GoogleApi: a client of one Play services API. Play services are not part of
// this build, so every call fails with status 17 (API unavailable): no account is signed in.
package client;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import api.ApiCallException;
import app.apicall.FeatureMethod;
import tasks.Task;
import tasks.TaskSource;

public abstract class ApiClient {
    public final Context context;
    public final Object api;
    public final Object options;
    public final ClientSettings settings;

    public ApiClient(Context context, Object api, Object options, ClientSettings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public final Task execute(int type, FeatureMethod method) {
        TaskSource source = new TaskSource();
        source.setException(new ApiCallException(new Status(17, "API unavailable")));
        return source.task;
    }
}
