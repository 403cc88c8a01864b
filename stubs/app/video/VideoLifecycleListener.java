// Stand-in for AdMob's IVideoLifecycleCallbacks.
package app.video;

import android.os.RemoteException;

/**
 * Lacks the real callbacks' video start and mute calls.
 */
public interface VideoLifecycleListener {
    void onVideoEnd() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoPlay() throws RemoteException;
}
