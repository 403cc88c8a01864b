// Stand-in for Play services' zac: an API call that may need features of the service.
package app.apicall;

import google.signature.Feature;

public abstract class FeatureApiCall extends ApiCall {
    public FeatureApiCall(int callType) {
        super(callType);
    }

    public abstract boolean shouldAutoResolveFeatures(ClientConnection client);

    public abstract Feature[] getRequiredFeatures(ClientConnection client);
}
