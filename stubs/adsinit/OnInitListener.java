// Stand-in for AdMob's init listener of MobileAds (zzei): marks the SDK initialized and tells the waiting listeners.
package adsinit;

import java.util.ArrayList;

public final class OnInitListener {
    public final MobileAdsManager manager;

    public OnInitListener(MobileAdsManager manager) {
        this.manager = manager;
    }

    public final void onInitialized() {
        ArrayList<MobileAdsManager.CompleteListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (MobileAdsManager.CompleteListener listener : waiting) {
            listener.onInitializationComplete(manager.getInitializationStatus());
        }
    }
}
