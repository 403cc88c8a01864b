// Stand-in for Play services' BasePendingResult: a result that arrives later, or fails with a Status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import api.CallResult;
import app.apicall.StatusListener;

public abstract class BasePendingResult {
    public final Object lock = new Object();
    public final ArrayList<StatusListener> statusListeners = new ArrayList<>();
    public Status status;

    /** Releases a result that is no longer delivered. */
    public static void releaseResult(CallResult result) {
    }

    /** Fails the result with the status unless it is already set. */
    public final void forceFailureUnlessReady(Status failure) {
        synchronized (lock) {
            if (status == null) {
                setResult(failure);
            }
        }
    }

    /** Sets the failed result and tells the listeners. */
    public final void setResult(Status failure) {
        synchronized (lock) {
            if (status != null) {
                throw new IllegalStateException("Result has already been set");
            }
            status = failure;
        }
        for (StatusListener listener : statusListeners) {
            listener.onComplete(failure);
        }
    }

    /** Adds a listener told when the result is set. */
    public final void addStatusListener(StatusListener listener) {
        synchronized (lock) {
            if (status == null) {
                statusListeners.add(listener);
                return;
            }
        }
        listener.onComplete(status);
    }
}
