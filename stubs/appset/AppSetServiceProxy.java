// Stand-in for Play services' IAppSetService proxy.
package appset;

import android.os.IBinder;

import app.service.ServiceProxy;

public final class AppSetServiceProxy extends ServiceProxy {
    public AppSetServiceProxy(IBinder remote) {
        super(remote);
    }
}
