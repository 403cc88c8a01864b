// Stand-in for the AdMob client's signal collector (gass): its config, context, options and error reporter.
package app.signals;

import android.content.Context;

import app.util.Log2;

public final class SignalCollector {
    public final Config config;
    public final Context context;
    public final Object options;
    public final ErrorReporter errorReporter = new ErrorReporter();

    public SignalCollector(Context context, String id, Object options) {
        this.context = context;
        this.config = new Config(id);
        this.options = options;
    }

    public static final class Config {
        public final String id;

        public Config(String id) {
            this.id = id;
        }
    }

    /** Logs an error with its code and the time it took. */
    public static final class ErrorReporter {
        public final void report(int code, long elapsedMillis, Throwable throwable) {
            Log2.error("Signal error " + code + " after " + elapsedMillis + " ms", throwable);
        }
    }
}
