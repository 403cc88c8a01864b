/*
 * Base for remote API calls. Each subclass runs itself against a ClientConnection, reports failure
 * as a Status or a runtime exception, and registers its result with a CallTracker under a call
 * type fixed at construction.
 */
package app.apicall;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.CallTracker;
import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int callType;
    public ApiCall(int callType) {
        this.callType = callType;
    }

    public abstract void onFailure(Status status);
    public abstract void onException(RuntimeException runtime);

    public abstract void execute(ClientConnection client) throws DeadObjectException;

    public abstract void onSetResult(CallTracker holder, boolean complete);

    /**
     * Builds a Status of code 19 whose message is the simple class name, a colon and the localized
     * message, which reads "null" when the exception has none.
     */
    public static Status toStatus(RemoteException e) {
        String name = e.getClass().getSimpleName();
        String localized = e.getLocalizedMessage();
        int capacity = name.length() + 19 + String.valueOf(localized).length();
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(name);
        sb.append(": ");
        sb.append(localized);
        return new Status(19, sb.toString());
    }
}
