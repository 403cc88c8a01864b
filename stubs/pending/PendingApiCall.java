// Stand-in for Play services' ApiMethodImpl: a pending result that runs its call on a client.
package pending;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingApiCall extends BasePendingResult {
    /** Runs the call on the connected client. */
    public abstract void doExecute(Object client) throws RemoteException;
}
