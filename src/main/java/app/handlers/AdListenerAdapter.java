/*
 * Dispatches ad listener callbacks by an integer mode. Mode 0 hides a LinearLayout when loading
 * fails. Mode 1 either discards a banner or retries through a BannerAdManager. Mode 2, set only by
 * the two-argument constructor, relays events to an un payload after calling no1.e. Other modes
 * report failures to an lc0 payload with the target String. Callbacks without a case for the
 * current mode do nothing.
 */
package app.handlers;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.lc0;
import com.google.android.gms.internal.ads.no1;
import com.google.android.gms.internal.ads.un;

import app.lock.LockScreen;
import app.lock.ui.AdStateListener;
import app.launcher.AdLoaderThread;
import app.launcher.BannerAdManager;

import app.ads.AdLoadError;
import ads.BannerAdView;
import app.ads.BaseAdListener;

import app.util.Log2;

import app.mediation.MediationBannerCallback;

public final class AdListenerAdapter extends BaseAdListener {
    public final int mode;
    public final Object payload;
    public final Object target;

    public AdListenerAdapter(Object payload, int mode, Object target) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void onAdLoaded() {
        // Only mode 1 reacts. If the manager already holds a loaded ad, the target view is
        // destroyed. Otherwise, when a listener exists, ActionRunnable 25 is posted to its
        // LockScreen host's handler.
        switch (mode) {
            case 1:
                BannerAdManager bannerAdManager = ((AdLoaderThread) payload).manager;
                if (bannerAdManager.loaded) {
                    BannerAdManager.destroyAdView((BannerAdView) target);
                } else {
                    AdStateListener adStateListener = bannerAdManager.listener;
                    if (adStateListener != null) {
                        ((LockScreen) adStateListener.host).handler.post(new app.dispatch.ActionRunnable(25, adStateListener));
                    }
                }
                break;
        }
    }

    /**
     * Fixes mode to 2. The adapter becomes target and the callback becomes payload.
     */
    public AdListenerAdapter(AbstractAdViewAdapter adViewAdapter, MediationBannerCallback listener) {
        this.mode = 2;
        this.target = adViewAdapter;
        this.payload = listener;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        switch (mode) {
            case 0:
                ((LinearLayout) target).setVisibility(View.GONE);
                break;
            case 1: {
                BannerAdManager bannerAdManager = ((AdLoaderThread) payload).manager;
                // With an ad already loaded, only the failed target view is destroyed and nothing
                // is retried.
                boolean loaded = bannerAdManager.loaded;
                if (loaded) {
                    BannerAdManager.destroyAdView((BannerAdView) target);
                } else {
                    // Otherwise the manager's current view is destroyed, removed from its
                    // container when both are non-null, and loadNext is called. Any Throwable is
                    // swallowed, so a failing retry never escapes the callback.
                    try {
                        BannerAdManager.destroyAdView(bannerAdManager.view);
                        View view = bannerAdManager.view;
                        if (view != null) {
                            ViewGroup container = bannerAdManager.container;
                            if (container != null) {
                                container.removeView(view);
                            }
                        }
                        bannerAdManager.loadNext();
                    } catch (Throwable ignored) {
                    }
                }
                break;
            }
            // Passes the error to un.i.
            case 2:
                ((un) payload).i(error);
                break;
            default:
                ((lc0) payload).z3(lc0.y3(error), (String) target);
                break;
        }
    }

    @Override
    public void onAdOpened() {
        switch (mode) {
            case 2:
                un un = (un) payload;

                // Mode 2 only: logs, then calls s on un.j cast to kl. A RemoteException is logged,
                // not thrown.
                no1.e("#008 Must be called on the main UI thread.");
                Log2.info("Adapter called onAdOpened.");

                try {
                    ((kl) un.j).s();
                } catch (RemoteException e) {
                    Log2.error("#007 Could not call remote method.", e);
                }
        }
    }

    @Override
    public void onAdImpression() {
        switch (mode) {
            case 2:
                // un.onAdImpression
                un un = (un) payload;

                no1.e("#008 Must be called on the main UI thread.");
                com.google.ads.mediation.a_2 a_2 = (com.google.ads.mediation.a_2) un.k;

                // The impression is relayed when un.l is set. When it is null, it is relayed only
                // if a_2 exists and its m flag is true; otherwise the method logs and returns.
                if (un.l == null) {
                    if (a_2 == null) {
                        Log2.error("#007 Could not call remote method.", null);
                        return;
                    } else if (!a_2.m) {
                        Log2.info("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }

                Log2.info("Adapter called onAdImpression.");
                try {
                    ((kl) un.j).o();
                } catch (RemoteException e2) {
                    Log2.error("#007 Could not call remote method.", e2);
                }
        }
    }

    @Override
    public void onAdClosed() {
        switch (mode) {
            case 2:
                // un.onAdClosed
                un un = (un) payload;

                // Logs, then calls b on un.j. RemoteException is logged.
                no1.e("#008 Must be called on the main UI thread.");
                Log2.info("Adapter called onAdClosed.");

                try {
                    ((kl) un.j).b();
                } catch (RemoteException e3) {
                    Log2.error("#007 Could not call remote method.", e3);
                }
        }
    }

    @Override
    public void onAdClicked() {
        switch (mode) {
            case 2:
                // un.onAdClicked
                un un = (un) payload;

                no1.e("#008 Must be called on the main UI thread.");
                com.google.ads.mediation.a_2 a_2 = (com.google.ads.mediation.a_2) un.k;

                // Same gate as the impression handler, but it checks the n flag, and it calls r on
                // un.j.
                if (un.l == null) {
                    if (a_2 == null) {
                        Log2.error("#007 Could not call remote method.", null);
                        return;
                    } else if (!a_2.n) {
                        Log2.info("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                Log2.info("Adapter called onAdClicked.");
                try {
                    ((kl) un.j).r();
                } catch (RemoteException e4) {
                    Log2.error("#007 Could not call remote method.", e4);
                }
        }
    }
}
