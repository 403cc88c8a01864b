/*
 * Call type 4 which, once executed, completes its TaskSource with Boolean.FALSE. Failures on the
 * way settle the same task with an ApiCallException or the runtime exception. Unlike FeatureCall,
 * a DeadObjectException here also fails the task before being rethrown. It asks for no features,
 * never auto-resolves, and registers nothing in onSetResult.
 */
package app.apicall;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.ApiCallException;
import api.CallTracker;
import com.google.android.gms.common.api.Status;
import google.signature.Feature;
import tasks.TaskSource;
import tasks.TaskState;

public final class TaskCompletionCall extends FeatureApiCall {
    public final TaskSource taskSource;
    public TaskCompletionCall(TaskSource taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public final void onFailure(Status status) {
        ApiCallException exception = new ApiCallException(status);
        taskSource.setException(exception);
    }

    @Override
    public final void onException(RuntimeException runtime) {
        taskSource.setException(runtime);
    }

    @Override
    public final void execute(ClientConnection client) throws DeadObjectException {
        try {
            // keeps the remote exception handlers below legal
            if (false) {
                throw new DeadObjectException();
            }
            completeTask(client);
        } catch (DeadObjectException e) {
            onFailure(toStatus(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(toStatus(e));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }

    @Override
    public final void onSetResult(CallTracker holder, boolean complete) { }

    @Override
    public final boolean shouldAutoResolveFeatures(ClientConnection client) {
        // The null-key lookup result is discarded; only the false return matters.
        app.util.PrefUtils.ignore(client.pendingTasks.get(null));
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection client) {
        app.util.PrefUtils.ignore(client.pendingTasks.get(null));
        return null;
    }

    public final void completeTask(ClientConnection client) {
        // Drops any entry stored under the null key in the client's pending tasks before
        // completing.
        app.util.PrefUtils.ignore(client.pendingTasks.remove(null));
        TaskSource source = taskSource;
        Boolean taskResult = Boolean.FALSE;
        TaskState task = source.task;
        synchronized (task.lock) {
            // Only the first completion takes effect; a later call returns without flushing, so
            // listeners are not notified twice.
            if (!task.complete) {
                task.complete = true;
                task.result = taskResult;
            } else {
                return;
            }
        }
        // Listeners are flushed after the lock is released, so they run without holding it.
        task.listeners.flush(task);
    }
}
