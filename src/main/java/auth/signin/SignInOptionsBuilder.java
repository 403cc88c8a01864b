/*
 * Collects sign-in settings in mutable fields and turns them into a GoogleSignInOptions in
 * buildOptions. The no-argument constructor starts empty. The other constructor copies scopes,
 * flags, account, ids, extensions and log session id from an existing options object so they can
 * be changed before building. buildOptions edits the scopes set in place, so scopes it removes or
 * adds stay changed for later builds.
 */
package auth.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.ads.no1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SignInOptionsBuilder {
    public Account account;
    public boolean forceCodeForRefreshToken;
    public boolean idTokenRequested;
    public String serverClientId;
    public boolean serverAuthRequested;
    public String hostedDomain;
    public String logSessionId;
    public HashSet scopes;
    public HashMap extensions;

    public SignInOptionsBuilder() {
        this.scopes = new HashSet();
        this.extensions = new HashMap();
    }

    public final GoogleSignInOptions buildOptions() {
        // When scopes holds both games scopes, games lite is dropped.
        if (this.scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && this.scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
            this.scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
        }
        // When an ID token is requested, openid is added, except when an account is set and no scopes
        // were chosen.
        if (this.idTokenRequested && (this.account == null || !this.scopes.isEmpty())) {
            this.scopes.add(GoogleSignInOptions.SCOPE_OPENID);
        }
        // The set becomes a new ArrayList, so scope order follows HashSet iteration, not the order
        // in which scopes were added.
        return new GoogleSignInOptions(3, new ArrayList(this.scopes), this.account, this.idTokenRequested, this.serverAuthRequested, this.forceCodeForRefreshToken, this.serverClientId, this.hostedDomain, this.extensions, this.logSessionId);
    }

    public SignInOptionsBuilder(GoogleSignInOptions googleSignInOptions) {
        this.scopes = new HashSet();
        this.extensions = new HashMap();
        no1.j(googleSignInOptions);
        // A fresh HashSet copy, so later edits to scopes do not touch the source options'
        // collection.
        this.scopes = new HashSet(googleSignInOptions.scopes);
        this.serverAuthRequested = googleSignInOptions.serverAuthRequested;
        this.forceCodeForRefreshToken = googleSignInOptions.forceCodeForRefreshToken;
        this.idTokenRequested = googleSignInOptions.idTokenRequested;
        this.serverClientId = googleSignInOptions.serverClientId;
        this.account = googleSignInOptions.account;
        this.hostedDomain = googleSignInOptions.hostedDomain;
        this.extensions = GoogleSignInOptions.extensionsByType(googleSignInOptions.extensions);
        this.logSessionId = googleSignInOptions.logSessionId;
    }
}
