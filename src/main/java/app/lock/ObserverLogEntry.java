package app.lock;

import android.graphics.Bitmap;

/**
 * One observer log row. pictureCount and videoFlag start at -1 until they are assigned.
 */
public final class ObserverLogEntry {
    public long id;
    public String label;
    public int pictureCount = -1;
    public boolean selected;
    public String summary;
    public Bitmap icon;
    public boolean success;
    public int videoFlag = -1;
}
