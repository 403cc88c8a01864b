// Stand-in for Play services' GoogleSignInOptions: what a sign-in asks for (scopes, account, tokens).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GoogleSignInOptions {
    public static final Scope t = new Scope("openid");
    public static final Scope u = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope v = new Scope("https://www.googleapis.com/auth/games");
    public final int version;
    public final ArrayList j;
    public final Account k;
    public final boolean l;
    public final boolean m;
    public final boolean n;
    public final String o;
    public final String p;
    public final ArrayList q;
    public final String r;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean idTokenRequested, boolean serverAuthRequested,
            boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, Map extensions, String logSessionId) {
        this.version = version;
        this.j = scopes;
        this.k = account;
        this.l = idTokenRequested;
        this.m = serverAuthRequested;
        this.n = forceCodeForRefreshToken;
        this.o = serverClientId;
        this.p = hostedDomain;
        this.q = new ArrayList(extensions.values());
        this.r = logSessionId;
    }

    /** The extensions, keyed by their own type. */
    public static HashMap d(ArrayList extensions) {
        HashMap map = new HashMap();
        if (extensions != null) {
            for (Object extension : extensions) {
                map.put(extension.getClass(), extension);
            }
        }
        return map;
    }
}
