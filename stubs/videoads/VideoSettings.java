// Stand-in for AdMob's VideoOptions and its Builder (one class): whether ad videos start muted.
package videoads;

public final class VideoSettings {
    public boolean startMuted = true;

    public VideoSettings(int kind) {
    }

    public VideoSettings(VideoSettings builder) {
        this.startMuted = builder.startMuted;
    }
}
