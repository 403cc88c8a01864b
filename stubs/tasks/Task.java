// Stand-in for Play services' tasks.Task: the result of an asynchronous call.
package tasks;

public abstract class Task {
    public abstract Object getResult();
}
