/*
 * Adapts a PendingApiCall to the ApiCall contract as call type 1. Every outcome ends in setResult
 * on the pending result: the given failure status, a status of code 10 built from a runtime
 * exception, or a status built from a remote exception's message. An IllegalStateException raised
 * while reporting a failure is logged and not propagated. onSetResult records the pending result
 * in the tracker and attaches a StatusListener.
 */
package app.apicall;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import api.CallTracker;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.no1;
import pending.PendingApiCall;

import java.util.Map;

public final class PendingResultCall extends ApiCall {
    public final PendingApiCall pendingResult;
    public PendingResultCall(PendingApiCall result) {
        super(1);
        pendingResult = result;
    }

    @Override
    public final void onFailure(Status status) {
        try {
            BasePendingResult pending = pendingResult;
            pending.getClass();
            no1.c("Failed result must not be success", !(status.statusCode <= 0));
            pending.setResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(RuntimeException runtime) {
        Object unusedStatus = Status.RESULT_SUCCESS;
        String simpleName = runtime.getClass().getSimpleName();
        String localizedMessage = runtime.getLocalizedMessage();
        // The capacity is exact: for IllegalStateException with message "boom" it is 21 + 2 + 4 =
        // 27.
        int capacity = simpleName.length() + 2 + String.valueOf(localizedMessage).length();
        String message = new StringBuilder(capacity).append(simpleName).append(": ").append(localizedMessage).toString();
        Status status = new Status(10, message);
        try {
            BasePendingResult pending = pendingResult;
            pending.getClass();
            no1.c("Failed result must not be success", !false);
            pending.setResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void execute(final ClientConnection client) throws DeadObjectException {
        try {
            PendingApiCall pending = pendingResult;
            pending.getClass();
            try {
                pending.doExecute(client.remoteClient);
            } catch (DeadObjectException e) {
                Status status = new Status(1, 8, e.getLocalizedMessage(), null, null);
                pending.setResult(status);
                // A DeadObjectException settles the result and is then rethrown, so the caller
                // also learns that the connection is gone; other remote exceptions only settle it.
                throw e;
            } catch (RemoteException e) {
                Status s = new Status(1, 8, e.getLocalizedMessage(), null, null);
                pending.setResult(s);
            }
        } catch (RuntimeException e) {
            // This also receives runtime exceptions thrown by setResult inside the inner handlers,
            // and sends them through onException.
            onException(e);
        }
    }

    @Override
    public final void onSetResult(final CallTracker holder, final boolean complete) {
        Map canceledMap = (Map) holder.pendingResults;
        Boolean completeValue = complete;
        PendingApiCall pending = pendingResult;
        canceledMap.put(pending, completeValue);
        pending.addStatusListener(new StatusListener(holder, pending));
    }
}
