package app.launcher;

import android.content.Context;
import android.os.Handler;

import listener.LockEventListener;

/**
 * Base for workers that share a context, a handler, the lock event callbacks and a
 * ForegroundAppDetector. Subclasses define start, stop, cancel and how the foreground app is read.
 */
public abstract class AbstractWorker {

    public final Context           context;
    public final Handler           handler;
    public ForegroundAppDetector foregroundDetector;
    public final LockEventListener callbacks;


    public AbstractWorker(Context context, Handler handler, LockEventListener callbacks, ForegroundAppDetector foregroundDetector) {
        this.context = context;
        this.handler = handler;
        this.callbacks = callbacks;
        this.foregroundDetector = foregroundDetector;
    }


    public abstract void start();


    public abstract void cancel();


    public abstract String[] getForegroundApp();


    public abstract void stop();
}
