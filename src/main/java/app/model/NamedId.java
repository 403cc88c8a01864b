/*
 * An immutable pair of an int index and a name. The constructor takes the index before the name.
 */
package app.model;

public final class NamedId {
    public final String name;
    public final int index;

    public NamedId(int index, String name) {
        this.name = name;
        this.index = index;
    }
}
