package app.lock;

import java.util.ArrayList;

/**
 * One observer data row as read from storage, with the pictures that belong to it.
 */
public final class ObserverRecord {
    public int dataType;
    public long startTime;
    public long endTime;
    public String filePath;
    public final ArrayList pictures = new ArrayList();
    public boolean hasThumbnail;
    public boolean hasMissingData;
}
