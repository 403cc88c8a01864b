// Stand-in for Play services' ClientSettings: the account, scopes and options a client connects with.
package app.service;

import android.accounts.Account;

import java.util.Collections;
import java.util.Set;

import options.ClientOptions;

public final class SessionInfo {
    public final Account account;
    public final Set clients;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final ClientOptions signInOptions;

    public SessionInfo(Account account, Set scopes, String packageName, String className, ClientOptions options) {
        this.account = account;
        // Only the given scopes are kept; ClientSettings also adds each optional API's scopes.
        this.clients = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        this.realClientPackageName = packageName;
        this.realClientClassName = className;
        this.signInOptions = options;
    }
}
