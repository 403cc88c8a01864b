package app.dispatch;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * One open level of a cascading menu: its popup window, its menu (which kind 0 closes) and its
 * position.
 */
public final class CascadingMenuInfo {
    public final MenuPopupWindow window;
    public final MenuBuilder menu;
    public final int position;

    public CascadingMenuInfo(MenuPopupWindow window, MenuBuilder menu, int position) {
        this.window = window;
        this.menu = menu;
        this.position = position;
    }
}
