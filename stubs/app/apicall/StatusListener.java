// Stand-in for Play services' PendingResult.StatusListener of the call tracker: drops a finished pending result.
package app.apicall;

import com.google.android.gms.common.api.Status;

import api.CallTracker;
import pending.PendingApiCall;

public final class StatusListener {
    public final CallTracker holder;
    public final PendingApiCall pending;

    public StatusListener(CallTracker holder, PendingApiCall pending) {
        this.holder = holder;
        this.pending = pending;
    }

    public final void onComplete(Status status) {
        holder.pendingResults.remove(pending);
    }
}
