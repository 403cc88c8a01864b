// Stand-in for Play services' ResolvableApiException: a failed call the user can resolve.
package api;

import com.google.android.gms.common.api.Status;

public final class ResolvableApiCallException extends ApiCallException {
    public ResolvableApiCallException(Status status) {
        super(status);
    }
}
