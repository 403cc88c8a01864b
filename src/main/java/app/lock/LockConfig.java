/*
 * Mutable holder for one lock entry's settings, filled field by field; the main password entry
 * uses id -1.
 */
package app.lock;

public final class LockConfig {
    public boolean fingerprintEnabled;
    public String lockTag;
    public long passwordId;
    public int lockType;
    public String password;
    public boolean biometricEnabled;
    public String passwordHint;
}
