// Stand-in for AndroidX Fragment's FragmentTransitionImpl (obfuscated b1_2): only the static bounds-on-screen helper is called.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public abstract class b1_2 {
    /** Sets rect to where the view sits on the screen. */
    public static void g(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
