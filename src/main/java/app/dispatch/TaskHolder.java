package app.dispatch;

import ui.MenuPopup;

/**
 * Holds the presenter that kind 0 closes, with its popup and index.
 */
public final class TaskHolder {
    public final MenuPopup scheduler;
    public final MenuController menuPresenter;
    public final int index;

    public TaskHolder(MenuPopup scheduler, MenuController menuPresenter, int i) {
        this.scheduler = scheduler;
        this.menuPresenter = menuPresenter;
        this.index = i;
    }
}
