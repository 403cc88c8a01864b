/*
 * Holds a shared lock object, an active flag and a retry counter as statics.
 */
package app.service;

public abstract class SyncState {
    public final static Object LOCK = new Object();
    public static boolean active = false;
    public static int retryCount = 0;
}
