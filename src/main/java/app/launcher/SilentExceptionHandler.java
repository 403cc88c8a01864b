/*
 * An uncaught exception handler that ignores every exception, so the failing thread just ends
 * without a report.
 */
package app.launcher;

public final class SilentExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {}
}
