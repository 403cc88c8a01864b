/*
 * Static pass-throughs that read and write an AccessibilityRecord's maximum horizontal and
 * vertical scroll offsets. Each one forwards straight to the record's own getter or setter.
 */
package app.compat.accessibility;

import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordScroll {
	
	public static int getMaxScrollX(AccessibilityRecord rec) {
		return rec.getMaxScrollX();
	}

	public static int getMaxScrollY(AccessibilityRecord rec) {
		return rec.getMaxScrollY();
	}

	public static void setMaxScrollX(AccessibilityRecord rec, int val) {
		rec.setMaxScrollX(val);
	}

	public static void setMaxScrollY(AccessibilityRecord rec, int val) {
		rec.setMaxScrollY(val);
	}
}
