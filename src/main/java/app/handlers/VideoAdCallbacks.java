/*
 * Relays video events. The MainActivity constructor sets mode 0, which ignores every event. The
 * d70 constructor sets mode 1, which passes end, pause and play to the lifecycle listener of the
 * controller returned by target's H(). A relay stops silently when there is no controller, when
 * fetching the listener throws RemoteException, or when the listener is null. A RemoteException
 * from the listener call itself is logged as a warning.
 */
package app.handlers;

import android.os.RemoteException;

import com.selvabex.soft.applock.MainActivity;
import com.google.android.gms.internal.ads.d70;

import app.ads.VideoCallbacks;

import app.video.VideoControllerProxy;
import app.video.VideoLifecycleListener;

import app.util.Log2;

public final class VideoAdCallbacks extends VideoCallbacks {
    public final int mode;
    public final Object target;

    public VideoAdCallbacks(MainActivity mainActivity) {
        this.mode = 0;
        this.target = mainActivity;
    }

    public VideoAdCallbacks(d70 owner) {
        this.mode = 1;
        this.target = owner;
    }

    @Override
    public void onVideoEnd() {
        switch (mode) {
            case 0:
                break;
            default:
                // The controller and listener are looked up anew on each event rather than cached.
                VideoControllerProxy controller = ((d70) target).H();
                VideoLifecycleListener listener = null;
                if (controller != null) {
                    // A failed lookup leaves listener null, which skips the call below.
                    try {
                        listener = controller.getLifecycleListener();
                    } catch (RemoteException ignored) {
                    }
                }
                if (listener != null) {
                    try {
                        listener.onVideoEnd();
                    } catch (RemoteException e) {
                        Log2.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onVideoPause() {
        switch (mode) {
            // Matches only mode 1. The other two methods use default instead, which is equivalent
            // because the constructors only set modes 0 and 1.
            case 1:
                VideoControllerProxy controller = ((d70) target).H();
                VideoLifecycleListener listener = null;
                if (controller != null) {
                    try {
                        listener = controller.getLifecycleListener();
                    } catch (RemoteException ignored) {
                    }
                }
                if (listener != null) {
                    try {
                        listener.onVideoPause();
                    } catch (RemoteException e) {
                        Log2.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onVideoPlay() {
        switch (mode) {
            case 0:
                break;
            default:
                VideoControllerProxy controller = ((d70) target).H();
                VideoLifecycleListener listener = null;
                if (controller != null) {
                    try {
                        listener = controller.getLifecycleListener();
                    } catch (RemoteException ignored) {
                    }
                }
                if (listener != null) {
                    try {
                        listener.onVideoPlay();
                    } catch (RemoteException e) {
                        Log2.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
        }
    }
}
