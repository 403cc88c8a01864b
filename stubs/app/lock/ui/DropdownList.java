// Stand-in for AppCompat's DropDownListView (package-private there): the list of a drop-down popup, whose selection can be hidden.
package app.lock.ui;

import android.content.Context;
import android.widget.ListView;

public final class DropdownList extends ListView {
    public boolean listSelectionHidden;

    public DropdownList(Context context) {
        super(context);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
