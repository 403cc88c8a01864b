// Stand-in for Play services' ApiException: a failed call, with its Status.
package api;

import com.google.android.gms.common.api.Status;

public class ApiCallException extends Exception {
    public final Status status;

    public ApiCallException(Status status) {
        super(status.statusCode + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
