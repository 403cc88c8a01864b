/*
 * Abstract service base that joins ServiceStub with ServiceCallbacks, passing 0 and null to the
 * stub.
 */
package app.service;

import stub.ServiceStub;

public abstract class BaseService extends ServiceStub
        implements ServiceCallbacks {

    public static final int STATE_NONE = 0;
    protected BaseService()
    {
        super( 0, null );
    }
}
