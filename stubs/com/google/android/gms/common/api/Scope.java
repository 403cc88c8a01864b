// Stand-in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope by its URI).
package com.google.android.gms.common.api;

public final class Scope {
    /** The scope URI. */
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && scopeUri.equals(((Scope) other).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }
}
