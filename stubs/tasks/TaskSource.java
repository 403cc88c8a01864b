// Stand-in for Play services' TaskCompletionSource: completes its task with a result or a failure.
package tasks;

public final class TaskSource {
    public final TaskState task = new TaskState();

    public final void setResult(Object result) {
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.listeners.flush(task);
    }

    public final void setException(Exception e) {
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = e;
        }
        task.listeners.flush(task);
    }
}
