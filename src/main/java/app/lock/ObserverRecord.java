package app.lock;

import java.util.ArrayList;

/**
 * One intrusion log row as the lock screen records it, with the pictures that belong to it.
 */
public final class ObserverRecord {
    public int failCount;
    public long startTime;
    public long endTime;
    public String appName;
    public final ArrayList pictures = new ArrayList();
    public boolean success;
    public boolean shouldSave;
}
