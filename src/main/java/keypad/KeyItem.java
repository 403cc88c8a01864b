package keypad;

import android.view.View;

/**
 * One key of the PIN keypad: its label and the view that shows it.
 */
public final class KeyItem {
    public final String label;
    public final View view;

    public KeyItem(String label, View view) {
        this.label = label;
        this.view = view;
    }
}
