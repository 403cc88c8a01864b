/*
 * Holds one temporary-unlock notification: package, default id, optional override id.
 */
package app.lock.receiver;

public final class LockedAppNotification {

	public String packageName;
	
	public int notificationId;
	
	public Integer customNotificationId = null;
	
}
