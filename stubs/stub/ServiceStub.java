// Stand-in for Play services' binder stub base of a service interface (kind and the object it serves).
package stub;

import android.os.Binder;

public abstract class ServiceStub extends Binder {
    public final int kind;
    public final Object target;

    public ServiceStub(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
