// Stand-in for AppCompat's CascadingMenuPopup (package-private there) as the merged hover code reads it:
// the handler of delayed submenu actions, the menus showing, and whether closing skips the animation.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List levels = new ArrayList();
    public boolean closeImmediately;
}
