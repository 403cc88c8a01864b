// Stand-in for AppCompat's ListPopupWindow as its own runnables read it: the window and its list, shown on demand.
package app.lock.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class DropdownPopup {
    public final PopupWindow popupWindow;
    public DropdownList dropDownList;
    public View anchor;

    public DropdownPopup(Context context, View anchor) {
        this.popupWindow = new PopupWindow(context);
        this.anchor = anchor;
    }

    /**
     * Wraps content and leaves a window already showing where it is; ListPopupWindow measures its
     * list and updates a shown window.
     */
    public final void show() {
        if (dropDownList == null) {
            dropDownList = new DropdownList(popupWindow.getContentView() != null
                    ? popupWindow.getContentView().getContext() : anchor.getContext());
            popupWindow.setContentView(dropDownList);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
