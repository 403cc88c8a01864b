package app.lock.receiver;

public final class ForegroundNotifier {

	public int priority;
	public int notificationCount;

	public boolean active;

}
