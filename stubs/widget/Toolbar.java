// Stand-in for the shrunk copy of AppCompat's Toolbar that the merged toolbar code reads: the real class keeps its menu
// view and its menu providers to itself, so this subclass holds them.
package widget;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public final ActionMenuView menuView;
    public final MenuProviders menuHostHelper = new MenuProviders();

    public Toolbar(Context context) {
        super(context);
        menuView = new ActionMenuView(context);
    }

    /** The menu providers that prepare the toolbar's menu; none are added here. */
    public static final class MenuProviders {
        public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    }
}
