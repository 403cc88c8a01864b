package app.dispatch;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Holds the presenter that kind 0 closes, with its popup and index.
 */
public final class TaskHolder {
    public final MenuPopupWindow scheduler;
    public final MenuBuilder menuPresenter;
    public final int index;

    public TaskHolder(MenuPopupWindow scheduler, MenuBuilder menuPresenter, int i) {
        this.scheduler = scheduler;
        this.menuPresenter = menuPresenter;
        this.index = i;
    }
}
