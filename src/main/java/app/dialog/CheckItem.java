package app.dialog;

/**
 * One row of a radio-button list: its text and whether it is the chosen one.
 */
public final class CheckItem {
    public String label;
    public boolean checked;

    public CheckItem(String label) {
        this.label = label;
    }
}
