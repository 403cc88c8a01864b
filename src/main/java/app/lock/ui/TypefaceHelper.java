/*
 * Passes a base typeface, a weight and an italic flag straight to the API 28 overload of
 * Typeface.create.
 */
package app.lock.ui;

import android.graphics.Typeface;

public abstract class TypefaceHelper {
    public static Typeface createStyledTypeface(Typeface typeface, int style, boolean italic) {
        return Typeface.create(typeface, style, italic);
    }
}
