/*
 * AccountManager callback that ignores the finished request's result.
 */
package app.lock;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

public final class EmptyAuthCallback implements AccountManagerCallback {
    @Override
    public final void run(AccountManagerFuture accountManagerFuture) {
    }
}
