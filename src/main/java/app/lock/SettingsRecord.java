package app.lock;

/**
 * Plain holder for a text value and two ints.
 */
public final class SettingsRecord {
    public String text;
    public int width;
    public int height;
}
