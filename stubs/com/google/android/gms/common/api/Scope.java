// Stand-in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope by its URI).
package com.google.android.gms.common.api;

public final class Scope {
    /** The scope URI. */
    public final String j;

    public Scope(String scopeUri) {
        this.j = scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && j.equals(((Scope) other).j);
    }

    @Override
    public int hashCode() {
        return j.hashCode();
    }
}
