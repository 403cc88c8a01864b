/*
 * Holds a start and end in minutes and an on flag.
 */
package app.lock.receiver;

public final class DayLockTime {

	public int startMinute;
	public int endMinute;

	public boolean enabled;

}
