/*
 * Links a bound service to its ConnectionManager. On connect it stores a service handle on the
 * manager under the manager's lock and then posts a handler message; on disconnect it clears that
 * handle and posts another. A null binder goes to ConnectionManager.notifyNullBinder instead, and
 * no message is posted for it.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/*
 * Handles the callback when the service changes state.
 */
public final class ServiceBinder implements ServiceConnection {
    /**
     * Sent as arg1 of both messages this binder posts.
     */
    public final int connectionId;
    public final ConnectionManager owner;

    public ServiceBinder( ConnectionManager connectionManager, int connectionId )
    {
        this.owner = connectionManager;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected( ComponentName componentName, IBinder iBinder)
    {
        if (iBinder == null)
            ConnectionManager.notifyNullBinder(owner);
        else {
            synchronized (owner.lock) {
                // A local interface that is already a ServiceProxy is reused; any other binder is
                // wrapped in a new ServiceProxy.
                IInterface localService = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                if (localService != null && localService instanceof ServiceProxy) {
                    owner.service = (ServiceProxy) localService;
                } else {
                    owner.service = new ServiceProxy(iBinder);
                }
            }
            // Posted after the lock is released, with what 7, arg1 connectionId, arg2 -1 and a
            // ConnectionEvent built with 0.
            owner.handler.sendMessage( owner.handler.obtainMessage( 7, connectionId, -1, new ConnectionEvent( owner, 0 ) ) );
        }
    }

    @Override
    public final void onServiceDisconnected( ComponentName componentName )
    {
        synchronized (owner.lock) {
            owner.service = null;
        }
        // Posted with what 6, arg1 connectionId, arg2 1 and no object.
        owner.handler.sendMessage( owner.handler.obtainMessage(6, connectionId, 1 ));
    }
}
