package app.launcher;

public final class AppDetectionThread extends Thread {
	
	public final AccessibilityAppDetector owner;
	public boolean cancelled;
    
	public AppDetectionThread(AccessibilityAppDetector detector) {
        this.owner = detector;
    }

    @Override
    public final void run() {
    	
    	// Set silent uncaught exception handler of this thread
    	setUncaughtExceptionHandler(new SilentExceptionHandler());
    	
    	while (!isInterrupted()) {
            synchronized (this) {
                // Wait until a detection is requested
                try {
                	// Each notify on this thread triggers one detection; an interrupt while
                	// waiting ends the thread.
                	wait();
				} catch (InterruptedException e) {
					return;
				}
            }
            // Detection is done in this thread, the result is delivered by the handler
            String[] app = owner.foregroundDetector.getForegroundApp();
            // A replaced thread exits here so it never overwrites results from its successor.
            if (cancelled) {
            	return;
            }
            AccessibilityAppDetector detector = owner;
            detector.foregroundPackage = app[0];
            detector.foregroundClass = app[1];
            // Results reach callbacks on the handler's thread, not this one.
            detector.detectionHandler.sendEmptyMessage(AccessibilityAppDetector.MSG_THREAD_DETECTED);
        }
    }
}
