// Stand-in for the AdMob client's runtime singleton (zzt): its error reporter, which logs what it is given.
package sdk;

import app.util.Log2;

public final class SdkRuntime {
    public static final SdkRuntime instance = new SdkRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public final void report(String where, Throwable throwable) {
            Log2.error(where, throwable);
        }
    }
}
