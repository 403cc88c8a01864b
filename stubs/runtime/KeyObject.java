// Stand-in for Kotlin's ContinuationInterceptor.Key: the context key of the interceptor element.
package runtime;

import app.coroutines.Key;

public final class KeyObject implements Key {
    public static final KeyObject INTERCEPTOR = new KeyObject();
}
