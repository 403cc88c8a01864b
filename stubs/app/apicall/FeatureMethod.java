// Stand-in for Play services' TaskApiCall and its Builder: a remote call, the features it needs, and whether to auto-resolve them.
package app.apicall;

import android.os.RemoteException;

import app.service.ApiClient;
import call.RemoteCall;
import google.signature.Feature;
import tasks.TaskSource;

public final class FeatureMethod {
    public Feature[] features;
    public boolean autoResolve = true;
    public boolean autoResolveMissingFeatures;
    public RemoteCall call;
    public int methodKey;

    public FeatureMethod() {
    }

    public FeatureMethod(FeatureMethod builder, Feature[] features, boolean autoResolve, int methodKey) {
        this.call = builder.call;
        this.features = features;
        this.autoResolveMissingFeatures = features != null && autoResolve;
        this.methodKey = methodKey;
    }

    public final void invoke(Object client, TaskSource source) throws RemoteException {
        call.execute((ApiClient) client, source);
    }
}
