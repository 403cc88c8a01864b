// Stand-in for AppCompat's ActionMenuPresenter (not public there) as the merged toolbar code reads it: the overflow popup, if shown.
package widget;

import androidx.appcompat.view.menu.MenuPopupHelper;

public final class OverflowMenuPresenter {
    public MenuPopupHelper overflowPopup;
}
