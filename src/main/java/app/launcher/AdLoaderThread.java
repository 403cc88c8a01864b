/*
 * Runs as a background thread that starts up the ads runtime, builds one banner view for a
 * BannerAdManager, and hands the view back by posting tasks to handlers. The ad unit depends on
 * the manager's layoutType (1, 2, or any other value), and the ad size comes from the caller.
 */
package app.launcher;

import android.content.Context;

import google.signature.SignatureHelper;

public final class AdLoaderThread extends Thread {
    public final BannerAdManager manager;
    public final Context context;
    public final ads.AdSize adSize;
    public final SignatureHelper callback;

    public AdLoaderThread(BannerAdManager manager, Context context, ads.AdSize adSize, SignatureHelper callback) {
        this.manager = manager;
        this.context = context;
        this.adSize = adSize;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BannerAdManager.initialize(this.context);
        ads.BaseAdView bannerAdView = new ads.BannerAdView(this.context);
        if (this.manager.layoutType == 1) {
            bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        } else if (this.manager.layoutType == 2) {
            bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        } else {
            bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }
        bannerAdView.setAdSize(this.adSize);
        bannerAdView.setAdListener(new app.handlers.AdListenerAdapter(this, 1, bannerAdView));
        // Work on the view is posted to the manager's handler, so it runs on the thread that built
        // the manager and not on this worker thread.
        this.manager.handler.post(new app.lock.ui.TaskRunnable(this, 16, bannerAdView));
        SignatureHelper signatureHelper = this.callback;
        // The cast needs the callback's target to be a BannerAdManager; a null callback skips this
        // second post.
        if (signatureHelper != null) {
            ((BannerAdManager) signatureHelper.target).handler.post(new app.lock.ui.TaskRunnable(signatureHelper, 15, bannerAdView));
        }
    }
}
