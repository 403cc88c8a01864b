// Stand-in for AdMob's VideoController.VideoLifecycleCallbacks: the events of an ad's video.
package app.ads;

public abstract class VideoCallbacks {
    public void onVideoEnd() {
    }

    public void onVideoPause() {
    }

    public void onVideoPlay() {
    }
}
