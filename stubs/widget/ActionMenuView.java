// Stand-in for the shrunk copy of AppCompat's ActionMenuView that the merged toolbar code reads: the real class keeps its
// menu-mode callback and its presenter to itself, so this subclass holds them.
package widget;

import android.content.Context;

import menu.MenuCallback;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public MenuCallback menuBuilderCallback;
    public OverflowMenuPresenter presenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
