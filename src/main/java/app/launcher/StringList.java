/*
 * Holds a mutable list of one-character strings that serves as one flag sequence; toString joins
 * the items, so [x, c] prints as "xc".
 */
package app.launcher;

import java.util.ArrayList;

public final class StringList {
    public ArrayList items;

    /**
     * A null argument leaves items null, so the caller must set it before use, as parseSequence
     * does.
     */
    public StringList(StringList other) {
        if (other != null) {
            this.items = new ArrayList();
            for (int i = 0; i < other.items.size(); i++) {
                this.items.add((String) other.items.get(i));
            }
        }
    }

    @Override
    public final String toString() {
        String result = "";
        for (int i = 0; i < this.items.size(); i++) {
            result += (String) this.items.get(i);
        }
        return result;
    }
}
