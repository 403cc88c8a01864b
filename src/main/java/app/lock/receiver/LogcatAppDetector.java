/*
 * Clears the log, then runs logcat on a daemon thread filtered to ActivityManager info lines, and
 * matches each line against the component pattern. Each hit is posted to the handler as a package
 * and full class name for callbacks.onAppDetected. start calls stop first, so a restart kills the
 * earlier process and interrupts its thread. getForegroundApp is passed on to the foreground
 * detector.
 */
package app.lock.receiver;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.launcher.AbstractWorker;
import app.launcher.ForegroundAppDetector;
import listener.LockEventListener;

/**
 * Detects started activities from the ActivityManager's log ("cmp=package/class"), for the
 * logcat detection method.
 */
public final class LogcatAppDetector extends AbstractWorker {
    /**
     * Group 1 is the package, group 2 the class, which may be given short with a leading dot.
     */
    public static final Pattern COMPONENT = Pattern.compile("cmp=([\\w.]+)/([\\w.$]+)");
    public Process process;
    public Thread reader;

    public LogcatAppDetector(Context context, Handler handler, LockEventListener callbacks, ForegroundAppDetector listener) {
        super(context, handler, callbacks, listener);
    }

    @Override
    public final void start() {
        stop();
        reader = new Thread(() -> {
            try {
                Runtime.getRuntime().exec("logcat -c").waitFor();
                process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "brief", "ActivityManager:I", "*:S"});
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    Matcher m = COMPONENT.matcher(line);
                    if (m.find()) {
                        String pkg = m.group(1);
                        // E.g. cmp=a.b/.Main gives the class a.b.Main; a full class name is kept
                        // as is.
                        String cls = m.group(2).startsWith(".") ? pkg + m.group(2) : m.group(2);
                        // Posted so the callback runs on the handler's thread rather than this
                        // reader.
                        handler.post(() -> callbacks.onAppDetected(pkg, cls));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public final void stop() {
        if (process != null) {
            // Interrupting alone does not end a blocked readLine; destroying the process ends its
            // output, so the loop exits.
            process.destroy();
            process = null;
        }
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
    }

    @Override
    public final void cancel() {
        stop();
    }

    @Override
    public final String[] getForegroundApp() {
        return foregroundDetector.getForegroundApp();
    }
}
