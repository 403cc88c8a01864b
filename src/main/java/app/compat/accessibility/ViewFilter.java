package app.compat.accessibility;

import android.view.View;

/**
 * Predicate over views; implementations decide which views pass.
 */
public interface ViewFilter {

	/**
	 * Returns a boolean indicating whether the view passes through the filter.
	 */
	public boolean accepts(View view);
}
