/*
 * Runs one of two follow-up actions on a drop-down popup, chosen by the mode given at
 * construction: mode 1 hides the list's selection and lays the list out again, and any other mode
 * shows the popup again when its list is not showing every item.
 */
package app.lock.ui;

import androidx.core.view.ViewCompat;

public final class DropdownRunnable implements Runnable {
    /**
     * Selects the action; only 1 has its own case, and every other value takes the re-show path.
     */
    public final int mode;
    public final DropdownPopup listPopupAdapter;

    public DropdownRunnable(DropdownPopup popup, int mode) {
        this.mode = mode;
        this.listPopupAdapter = popup;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DropdownPopup popup = listPopupAdapter;
        switch (mode) {
            case 1:
                {
                    // Hide the list selection and relayout the list
                    DropdownList list = popup.dropDownList;
                    // Both branches do nothing while the popup has no list.
                    if (list != null) {
                        list.setListSelectionHidden(true);
                        list.requestLayout();
                    }
                    return;
                }
            default:
                {
                    // Show the popup again when the attached list has more items than it displays
                    DropdownList list = popup.dropDownList;
                    if (list != null) {
                        if (ViewCompat.isAttachedToWindow(list) && popup.dropDownList.getCount() > popup.dropDownList.getChildCount()
                                && popup.dropDownList.getChildCount() <= Integer.MAX_VALUE) {
                            // The value 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, set before
                            // show() so the popup shown again does not take the soft keyboard.
                            popup.popupWindow.setInputMethodMode(2);
                            popup.show();
                        }
                    }
                    return;
                }
        }
    }
}
