/*
 * Holds one constant default mode of zero for subclasses to share.
 */
package app.lock.ui;

public abstract class DefaultFlags extends SettingsBase {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
