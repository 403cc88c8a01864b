package app.lock;

import android.graphics.Bitmap;

/**
 * One observer log row. position and rank start at -1 until they are assigned.
 */
public final class ObserverLogEntry {
    public long id;
    public String label;
    public int position = -1;
    public boolean selected;
    public String summary;
    public Bitmap icon;
    public boolean locked;
    public int rank = -1;
}
