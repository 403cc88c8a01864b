// Stand-in for Play services' IAppSetIdCallback: the binder the AppSet service answers on, completing the task.
package appset;

import android.os.Binder;

import tasks.TaskSource;

public final class AppSetCallback extends Binder {
    public final TaskSource source;

    public AppSetCallback(TaskSource source) {
        this.source = source;
    }
}
