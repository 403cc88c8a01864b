/*
 * A single static pass-through that sets an AccessibilityRecord's source to a virtual descendant
 * of the given root view.
 */
package app.compat.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordSource {
	
	public static void setSource(AccessibilityRecord rec, View root, int virtualDescendantId) {
		rec.setSource(root, virtualDescendantId);
	}
}
