// Stand-in for AppCompat's MenuBuilder.Callback as the merged toolbar code calls it: the menu changed mode.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onMenuChanged(MenuBuilder menu);
}
