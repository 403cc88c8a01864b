// Stand-in for Play services' task completion listener: runs the callback on its executor once the task completes.
package tasks;

import java.util.concurrent.Executor;

import api.CallTracker;

public final class CompletionListener {
    public final Executor executor;
    public final CallTracker callback;

    public CompletionListener(Executor executor, CallTracker callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public final void onComplete(final TaskState task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(task);
            }
        });
    }
}
