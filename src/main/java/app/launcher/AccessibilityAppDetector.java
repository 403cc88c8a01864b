/*
 * Reports the foreground app, either straight from a ForegroundAppDetector or from values that a
 * background thread fills in. Below Android Q, start launches a daemon AppDetectionThread, which
 * writes foregroundPackage and foregroundClass and then signals detectionHandler; the handler
 * passes those values to the callbacks. The constructor registers a broadcast receiver for
 * ACTION_ACCESSIBILITY_APP_DETECTING, and cancel removes it. start always calls stop first, which
 * drops the old thread and any queued pollTask before new ones are made.
 */
package app.launcher;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

import listener.LockEventListener;

import app.constraints.ScreenStateReceiver;

import app.dispatch.ActionRunnable;

public final class AccessibilityAppDetector extends AbstractWorker {

	// Intent filter action
	public static final String ACTION_ACCESSIBILITY_APP_DETECTING = "ACTION_ACCESSIBILITY_APP_DETECTING";
	
	/**
	 * The detecting thread sends this code. The handler ignores the code and forwards the stored
	 * package and class.
	 */
	static final int MSG_THREAD_DETECTED = 0;
	
	// Detected foreground app, written by the detecting thread
	public String foregroundPackage = "";
	public String foregroundClass = "";
	
	public long lastDetectionTime;
	
	public long pollIntervalMs;
	
	// Detecting thread
	public AppDetectionThread detectionThread;
	/**
	 * Set only below Android Q, in the constructor. When it is set, start launches a detection
	 * thread.
	 */
	public boolean requiresThread = false;
	
	/**
	 * When false, getForegroundApp asks foregroundDetector directly. When true, it returns the
	 * last values written by the detecting thread.
	 */
	public boolean useFallback;
	
	public boolean detectionStarted;

	// Event receiver
	public final ScreenStateReceiver receiver;
	
	public final ActionRunnable pollTask;
	
	// Foreground app detected in the detecting thread is handled in this handler
	public final AsyncCodecHandler detectionHandler;

	public AccessibilityAppDetector(Context context, Handler handler, LockEventListener callbacks, ForegroundAppDetector foregroundDetector) {
		super(context, handler, callbacks, foregroundDetector);
		detectionHandler = new AsyncCodecHandler(this);
		receiver = new ScreenStateReceiver(5, this);
		pollTask = new ActionRunnable(2, this);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			requiresThread = true;
		}
		pollIntervalMs = 150;
		context.registerReceiver(receiver, new IntentFilter(ACTION_ACCESSIBILITY_APP_DETECTING) {{
			// High priority so that this receiver should receive the broadcast as early as possible
			setPriority(999);
		}});
	}
	
	/**
	 * Looks through the enabled accessibility services for one whose id starts with this app's
	 * package name and contains DetectingAccessibilityService. An empty list gives false.
	 */
	public static boolean isAccessibilityServiceEnabled(Context context) {
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		List<AccessibilityServiceInfo> list = manager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK);
		for (AccessibilityServiceInfo si : list) {
			if (si.getId().startsWith(context.getPackageName()) && si.getId().contains("DetectingAccessibilityService")) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void start() {
		// Stopping first interrupts any running thread and removes queued poll tasks, so calling
		// start again replaces them instead of adding to them.
		stop();
        if (requiresThread) {
			if (detectionThread != null) {
				detectionThread.interrupt();
				detectionThread.cancelled = true;
			}
			detectionThread = new AppDetectionThread(this);
			// The thread runs as a daemon and blocks in wait() until it is notified on its own
			// monitor, so each detection needs such a notify.
			detectionThread.setPriority(Thread.MAX_PRIORITY);
			detectionThread.setDaemon(true);
			detectionThread.start();
        }
		handler.post(pollTask);
    }

	@Override
	public final void stop() {
		// Stop detecting thread
		if (detectionThread != null) {
			detectionThread.interrupt();
			// A stopped thread already past wait must not publish either.
			detectionThread.cancelled = true;
			detectionThread = null;
		}
		// This removes every pending post of pollTask from the handler, not only the most recent
		// one.
		handler.removeCallbacks(pollTask);
	}
	
	@Override
	public final void cancel() {
		stop();
		// Unregistering a receiver that is not registered throws an exception. Errors are
		// swallowed here so cancel can run more than once.
		try {
			context.unregisterReceiver(receiver);
		} catch (Throwable e) {}
	}

	@Override
	public final String[] getForegroundApp() {
		if (!useFallback) {
			return foregroundDetector.getForegroundApp();
		}
		return new String[]{foregroundPackage, foregroundClass};
	}
}
