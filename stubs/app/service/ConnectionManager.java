// Stand-in for Play services' BaseGmsClient: binds to a Play services API and hands its service to the caller.
// Play services are not part of this build, so a connection finds no service and reports that (status 1, service missing).
package app.service;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Collections;
import java.util.Set;

import app.apicall.ConnectionCallbacks;
import google.signature.ConnectionResult;

public abstract class ConnectionManager implements ApiClient {
    public final Object lock = new Object();
    public ServiceProxy service;
    public ConnectionCallbacks callbacks;
    public ResultCallback resultCallback;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            ConnectionCallbacks connected = callbacks;
            if (connected == null) {
                return;
            }
            if (message.what == 7) {
                connected.onConnected();
            } else if (message.what == 6) {
                connected.onConnectionSuspended(message.arg2);
            }
        }
    };

    /** A service connection came back without a binder: the connection failed. */
    public static void notifyNullBinder(ConnectionManager client) {
        ResultCallback callback = client.resultCallback;
        if (callback != null) {
            callback.deliverResult(new ConnectionResult(16));
        }
    }

    public final void connect(ConnectionCallbacks connectionCallbacks) {
        callbacks = connectionCallbacks;
        synchronized (lock) {
            if (service != null) {
                handler.sendMessage(handler.obtainMessage(7, 0, -1, new ConnectionEvent(this, 0)));
                return;
            }
        }
        ResultCallback callback = resultCallback;
        if (callback != null) {
            callback.deliverResult(new ConnectionResult(1));
        }
    }

    public final void disconnect() {
        synchronized (lock) {
            service = null;
        }
        callbacks = null;
    }

    public Set getScopes() {
        return Collections.emptySet();
    }

    public final ServiceProxy getService() throws DeadObjectException {
        synchronized (lock) {
            if (service == null) {
                throw new DeadObjectException();
            }
            return service;
        }
    }

    /** Asks the service for the account's remote service; with no service there is nothing to ask. */
    public final void requestRemoteService(Object accountAccessor, Set scopes) {
        synchronized (lock) {
            if (service == null) {
                return;
            }
        }
    }
}
