/*
 * Compares Scope objects by the natural String order of their scopeUri; SCOPE_COMPARATOR is a
 * ready shared instance.
 */
package auth.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders scopes by their URI string.
 */
public final class ScopeComparator implements Comparator {
    public static final ScopeComparator SCOPE_COMPARATOR = new ScopeComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not Scope throw ClassCastException.
        Scope scope = (Scope) first;
        Scope otherScope = (Scope) second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.scopeUri.compareTo(otherScope.scopeUri);
    }
}
