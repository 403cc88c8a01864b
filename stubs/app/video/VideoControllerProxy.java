// Stand-in for AdMob's IVideoController: the controller of an ad's video and its lifecycle listener.
package app.video;

import android.os.RemoteException;

public interface VideoControllerProxy {
    VideoLifecycleListener getLifecycleListener() throws RemoteException;
}
