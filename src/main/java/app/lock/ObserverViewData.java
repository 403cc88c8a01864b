/*
 * Plain holder for one observer record's start and end times, app name, video path and picture
 * file paths.
 */
package app.lock;

import java.util.ArrayList;

public final class ObserverViewData {
    public long endTime;
    public String appName;
    public String videoPath;
    public long startTime;
    public final ArrayList pictures = new ArrayList();
}
