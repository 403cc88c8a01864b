/*
 * Runs one FeatureMethod against the remote client and settles a TaskSource with the outcome. A
 * failure Status becomes a ResolvableApiCallException when it carries a resolution, otherwise an
 * ApiCallException. Runtime exceptions are set on the task as they are, and remote exceptions pass
 * through toStatus first. onSetResult records the source in the tracker and attaches a completion
 * listener, while the two feature queries expose the method's feature list and its auto-resolve
 * flag.
 */
package app.apicall;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.ApiCallException;
import api.CallTracker;
import api.ResolvableApiCallException;
import com.google.android.gms.common.api.Status;
import google.signature.Feature;
import support.FeatureFilter;
import tasks.CompletionListener;
import tasks.TaskExecutor;
import tasks.TaskExecutors;
import tasks.TaskSource;
import tasks.TaskState;

import java.util.Map;

public final class FeatureCall extends FeatureApiCall {
    public final FeatureMethod method;
    public final TaskSource taskSource;
    public final FeatureFilter featureFilter;
    // -- CONSTRUCTOR ---

    public FeatureCall(int type, FeatureMethod featureMethod, TaskSource taskSource, FeatureFilter featureFilter) {
        super(type);
        // Only type 2 with auto-resolve on is rejected: type 2 with it off passes, and any other
        // type passes either way.
        if (!(type != 2 || !featureMethod.autoResolveMissingFeatures)) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features."
            );
        }
        this.taskSource = taskSource;
        method = featureMethod;
        this.featureFilter = featureFilter;
    }

    // --- OVERRIDDEN ---

    @Override
    public final void onFailure(final Status status) {
        featureFilter.getClass();
        final ApiCallException exception = status.resolution != null ? new ResolvableApiCallException(status) : new ApiCallException(status);
        taskSource.setException(exception);
    }

    @Override
    public final void onException(RuntimeException runtime) {
        taskSource.setException(runtime);
    }

    @Override
    public final void execute(ClientConnection client) throws DeadObjectException {
        TaskSource source = taskSource;
        try {
            // keeps the remote exception handlers below legal
            if (false) {
                throw new DeadObjectException();
            }
            method.invoke(client.remoteClient, source);
        } catch (DeadObjectException e) {
            // DeadObjectException subclasses RemoteException, so it is caught first and rethrown
            // without settling the task, leaving the caller to deal with the lost connection.
            throw e;
        } catch (RemoteException e) {
            onFailure(toStatus(e));
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }

    @Override
    public final void onSetResult(final CallTracker holder, boolean complete) {
        Map pendingSources = (Map) holder.pendingTaskSources;
        Boolean completeValue = complete;
        TaskSource source = taskSource;
        // The tracker maps this source to the completion flag passed in.
        pendingSources.put(source, completeValue);
        TaskState task = source.task;
        CallTracker removeWhenDone = new CallTracker(holder, source);
        task.getClass();
        TaskExecutor boundExecutor = TaskExecutors.DEFAULT;
        CompletionListener listener = new CompletionListener(boundExecutor, removeWhenDone);
        task.listeners.add(listener);
        // Flushing right after adding the listener means a task that had already finished still
        // notifies it.
        task.flushIfComplete();
    }

    @Override
    public final boolean shouldAutoResolveFeatures(ClientConnection client) {
        return method.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection client) {
        return (Feature[]) method.features;
    }
}
