/*
 * Finds the package of the foreground app, and its class where the source gives one. The
 * constructor fixes one detection mode. With usage access it uses usage stats. Without it, builds
 * below API 22 use the top running process when recent-app locking is off and the maker is not one
 * of three listed. Otherwise it uses running tasks below Lollipop and usage stats from Lollipop
 * on. getForegroundApp queries the chosen source, stores the result in foregroundPackage and
 * foregroundClass, and returns them. A failed or empty query keeps the previous values, so callers
 * can get stale results.
 */
package app.launcher;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;

import java.util.List;

public final class ForegroundAppDetector {
	
	public static ForegroundAppDetector instance;
	public final int detectionMode;
	public final ActivityManager activityManager;
	public String foregroundPackage = "";
	public String foregroundClass = "";

	public UsageStatsManager usageStatsManager;
	
	public final Context context;

    /**
     * detectionMode holds one of these constants for the whole life of the detector.
     */
    private final static int DETECTION_BY_RUNNING_PROCESSES = 1;
    private final static int DETECTION_BY_USAGE_STATS = 2;
    private final static int DETECTION_BY_RUNNING_TASKS = 3;
	
	/**
	 * Creates a new detector on every call, which checks usage access again. The recent-apps
	 * preference defaults to false when it is unset.
	 */
	public static ForegroundAppDetector getInstance(Context context) {
		return new ForegroundAppDetector(context, 
				PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_system_lock_recent_apps), false));
	}

	public ForegroundAppDetector(Context context, boolean lockRecentApps) {
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		this.context = context;
		// Example: on API 21 with no usage access and a maker not on the list, lockRecentApps
		// false picks running processes. With lockRecentApps true the last branch runs, and since
		// 21 is not below Lollipop it picks usage stats.
		if (hasUsageAccess()) {
			// Detection with usage stats permission
			detectionMode = DETECTION_BY_USAGE_STATS;
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 
				&& !lockRecentApps 
				&& !Build.MANUFACTURER.toLowerCase().equals("sony") 
				&& !Build.MANUFACTURER.toLowerCase().equals("lenovo")
				&& !Build.MANUFACTURER.toLowerCase().equals("motorola")) { 
			// Detection of the top running process
			detectionMode = DETECTION_BY_RUNNING_PROCESSES;
		} else {
			// Without usage access the usage stats mode still applies from API 21, where its
			// service exists, so detection may return the previous values. Below it the top
			// running task is read.
			detectionMode = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? DETECTION_BY_RUNNING_TASKS : DETECTION_BY_USAGE_STATS;
		}
	}
	
	/**
	 * Reads the GET_USAGE_STATS app op for this app's uid. Any failure, such as a missing package
	 * or service, counts as no access.
	 */
	public final boolean hasUsageAccess() {
		final Context context = this.context;
		boolean result;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			result = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
		} catch (Throwable e) {
			return false;
		}
		try {
			// On LG devices other than Nexus, access counts only if usage stats are actually returned
			if (result && Build.MANUFACTURER.toLowerCase().equals("lge") 
					&& !Build.MODEL.toLowerCase().contains("nexus")) {
				// The check queries only the last ten seconds at daily interval. An exception here
				// falls through and keeps the app-op result.
				long time = System.currentTimeMillis();
				return ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
					.queryUsageStats(
							UsageStatsManager.INTERVAL_DAILY, time - 10000,  time)
					.size() != 0;
			}
		} catch (Throwable e) {
		}
		return result;
	}
	
	public String[] getForegroundApp() {
    	try {
    	switch (this.detectionMode) {
    	case DETECTION_BY_USAGE_STATS:
	        // The manager is fetched on first use and then cached.
	        if (usageStatsManager == null) {
					usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
				}
				long time = System.currentTimeMillis();
				// The query window runs from 30 seconds before now to 10 seconds after it.
				long begin = time - 30000;
				// Up to API 22, aggregate usage stats are read. They give only a package, so
				// foregroundClass keeps its previous value.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
					List<UsageStats> result = usageStatsManager.queryUsageStats(
							UsageStatsManager.INTERVAL_DAILY, 
							begin, time + 10000);
					if (result != null) {
						// The most recently used package is taken as foreground
						long baseline = 0;
						for (UsageStats usageStat : result) {
							if (usageStat.getLastTimeUsed() > baseline) {
								foregroundPackage = usageStat.getPackageName();
								baseline = usageStat.getLastTimeUsed();
							}
						}
						// If there are no stats and no usage access, the first running process is
						// used, but only when more than five are listed. A colon suffix is cut
						// off, so app:remote becomes app, and a null name is stored as it is.
						if (result.isEmpty() && !hasUsageAccess()) {
							List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
							if (runningAppProcesses != null && runningAppProcesses.size() > 5) {
								String processName = runningAppProcesses.get(0).processName; // might be null
								if (processName != null) {
									int index = processName.indexOf(":");
									if (index != -1)
										processName = processName.substring(0, index);
								}
								foregroundPackage = processName;
							}
						}
					}
				} else {
					// From API 23 the events are scanned in order, and the last MOVE_TO_FOREGROUND
					// event wins. Its class name becomes empty when absent.
					UsageEvents result = usageStatsManager.queryEvents(begin, time + 10000);
					if (result == null) {
						// A null result leaves the previous package and class in place.
						break;
					}
					if (result.hasNextEvent()) {
						
						UsageEvents.Event event = null;
						while (result.hasNextEvent()) {
							// A fresh Event is made for each step because event keeps a reference
							// to it. Reusing one object would let later reads overwrite the kept
							// event.
							UsageEvents.Event sortedEvent = new UsageEvents.Event();
							// Keep the last event of moving to foreground
							result.getNextEvent(sortedEvent);
							if (sortedEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
								event = sortedEvent;
							}
						}
						// If the window held events but none moved to the foreground, the previous
						// values are kept.
						if (event != null) {
							foregroundPackage = event.getPackageName();
							foregroundClass = event.getClassName() == null ? "" : event.getClassName();
						}
					} else if (!hasUsageAccess()) {
						// Fall back to the top running process
						try {
							List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
							if (runningAppProcesses != null && runningAppProcesses.size() > 5) {
								String processName = runningAppProcesses.get(0).processName; // might be null
								if (processName != null) {
									int index = processName.indexOf(":");
									if (index != -1)
										processName = processName.substring(0, index);
								}
								foregroundPackage = processName;
							}
						} catch (RuntimeException e) {}
					}
				}
				break;
			case DETECTION_BY_RUNNING_PROCESSES:
				// The first process is taken with no size check. An empty list throws
				// IndexOutOfBoundsException, which is caught below, so the previous values are
				// kept.
				String processName = activityManager.getRunningAppProcesses().get(0).processName;
				if (processName != null) {
					int index = processName.indexOf(":");
					if (index != -1)
						processName = processName.substring(0, index);
				}
				foregroundPackage = processName;
				break;
			default:
				// Top activity of the running tasks
				ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
				// getRunningTasks(1) returns at most one task. An empty list ends in the catch
				// below.
				foregroundPackage = topActivity.getPackageName();
				foregroundClass = topActivity.getClassName();
			}
    	} catch (IndexOutOfBoundsException e) {}
		// Each call returns a new array holding the current fields.
		return new String[]{foregroundPackage, foregroundClass};
	}

}
