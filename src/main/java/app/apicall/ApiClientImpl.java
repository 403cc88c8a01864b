/*
 * Adapts connection events: connect and suspend go to a ConnectionManager, and connection failures
 * go to a FailureHandler. The context, handler and session settings are fixed at construction, and
 * the client set is taken from those settings.
 */
package app.apicall;

import android.content.Context;
import android.os.Handler;

import api.ConnectionFailedListener;
import app.service.SessionInfo;
import base.LooperHandler;
import connection.ConnectionDefaults;
import app.service.ConnectionManager;
import google.signature.ConnectionResult;
import logging.Logger;
import signin.SignInCallbacksBase;
import support.FailureHandler;

import java.util.Set;

public final class ApiClientImpl extends SignInCallbacksBase implements ConnectionCallbacks, ConnectionFailedListener {
    public static final Logger defaultLogger = ConnectionDefaults.LOGGER;
    public final Context context;
    public final Set clients;
    public FailureHandler resultHandler;
    public final Handler handler;
    public final SessionInfo settings;
    /**
     * The constructor sets neither connectionManager nor resultHandler, so both must be assigned
     * before any callback fires, or that callback throws NullPointerException.
     */
    public ConnectionManager connectionManager;
    public final Logger logger;

    public ApiClientImpl(Context context, LooperHandler handler, SessionInfo settings) {
        this.context = context;
        this.handler = handler;
        this.settings = settings;
        clients = settings.clients;
        logger = defaultLogger;
    }

    @Override
    public final void onConnected() {
        this.connectionManager.connect(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // The suspension cause is ignored, and every suspension disconnects.
        this.connectionManager.disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        resultHandler.handle(result);
    }
}
