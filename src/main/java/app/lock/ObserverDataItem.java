package app.lock;

/**
 * One picture or video of an intrusion log: its file, its data type and the camera that took it.
 */
public final class ObserverDataItem {
    public String filePath;
    public int dataType;
    public int cameraType;
}
