// Stand-in for AdMob's background initialization task of MobileAds.
package adsinit;

import android.content.Context;

public final class InitTask implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;
    public final int kind;

    public InitTask(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        manager.initializeOnCallingThread(context);
    }
}
