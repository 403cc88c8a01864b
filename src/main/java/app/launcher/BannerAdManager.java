/*
 * Drives one banner slot by taking flags one at a time from its own copy of a flag sequence from
 * AdConfig. setup picks the sequence. loadNext removes the first flag, maps it to an ad size and
 * starts an AdLoaderThread, which builds the view and posts results back through handler.
 * initialize starts the ads runtime once per process: callers who arrive while startup is running
 * are queued, and callers who arrive after it has finished are notified at once. destroyAdView
 * tears a banner down.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvabex.soft.applock.ui.widget.DetectFrameLayout;
import com.google.android.gms.internal.ads.cl;
import com.google.android.gms.internal.ads.du0;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.wr;

import java.util.Random;

import adsinit.AdsHolder;
import adsinit.InitTask;
import adsinit.MobileAdsManager;
import adsinit.OnInitListener;
import adsinit.RequestConfigurationParcel;
import app.util.Log2;
import google.signature.SignatureHelper;
import app.lock.ui.AdStateListener;

public final class BannerAdManager {
    public View view;
    public Context context;
    public int adWidth;
    /**
     * The DetectFrameLayout constructor sets this to 1 and the LinearLayout one sets it to 0;
     * AdLoaderThread picks its ad unit from this value.
     */
    public int layoutType;
    public boolean loaded;
    /**
     * The Handler is tied to the Looper of the thread that builds the manager, so a manager must
     * be built on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();
    public AdStateListener listener;
    public int currentState;
    public ViewGroup container;
    /**
     * Holds the flags this slot has not used yet; loadNext removes them from the front.
     */
    public StringList sequence;

    public BannerAdManager(Context context, DetectFrameLayout container) {
        setup(context, container, -1, 1);
    }

    public BannerAdManager(Context context, LinearLayout container, int adWidth) {
        setup(context, container, adWidth, 0);
    }

    public final void setup(Context context, ViewGroup container, int adWidth, int type) {
        this.context = context;
        this.container = container;
        this.currentState = -1;
        this.layoutType = type;
        AdConfig instance = AdConfig.getInstance(context);
        StringList flagSequence;
        // A single stored sequence is used as it is. With several, one is picked by a Random
        // seeded with the current time. An empty list falls back to the locale default, "xc" for
        // Korean and "x" otherwise.
        if (instance.flagSequences.size() == 1) {
            flagSequence = (StringList) instance.flagSequences.get(0);
        } else if (instance.flagSequences.size() > 1) {
            int random = new Random(System.currentTimeMillis()).nextInt(instance.flagSequences.size());
            flagSequence = (StringList) instance.flagSequences.get(random);
        } else {
            if (context.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
                flagSequence = (StringList) AdConfig.parseSequence("xc").get(0);
            } else {
                flagSequence = (StringList) AdConfig.parseSequence("x").get(0);
            }
        }
        // The sequence is copied because loadNext removes items, and the sequences in AdConfig are
        // shared, sometimes more than once within the same list.
        this.sequence = new StringList(flagSequence);
    }

    /**
     * Pauses and then destroys only BannerAdView instances; null and other views are ignored, and
     * any Throwable thrown by the ad view is swallowed.
     */
    public static void destroyAdView(View view) {
        try {
            if (view != null && (view instanceof ads.BannerAdView)) {
                ((ads.BannerAdView) view).pause();
                ((ads.BannerAdView) view).destroy();
            }
        } catch (Throwable th) {
        }
    }

    public static void initialize(Context context) {
        InitCallback initCallback = new InitCallback();
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        // Inside the lock, a call made during startup only queues its callback, and a call made
        // after startup gets the finished status at once. Only the first call goes on to start
        // initialization.
        synchronized (mobileAdsManager.lock) {
            if (mobileAdsManager.initializing) {
                mobileAdsManager.listeners.add(initCallback);
                return;
            }
            if (mobileAdsManager.initialized) {
                initCallback.onInitializationComplete(mobileAdsManager.getInitializationStatus());
                return;
            }
            mobileAdsManager.initializing = true;
            mobileAdsManager.listeners.add(initCallback);
        }
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (mobileAdsManager.settingManagerLock) {
            try {
                mobileAdsManager.ensureSettingManager(context);
                mobileAdsManager.settingManager.registerInitListener(new OnInitListener(mobileAdsManager));
                mobileAdsManager.settingManager.setAdapterFactory(new cl());
                ads.RequestConfiguration requestConfiguration = mobileAdsManager.requestConfiguration;
                // The configuration is sent only when childDirectedTreatment or underAgeOfConsent
                // is not -1. A RemoteException here is logged and startup carries on.
                if (requestConfiguration.childDirectedTreatment != -1 || requestConfiguration.underAgeOfConsent != -1) {
                    try {
                        mobileAdsManager.settingManager.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                    } catch (RemoteException e) {
                        Log2.warn("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e2) {
                Log2.error("MobileAdsSettingManager initialization failed", e2);
            }
            me.a(context);
            // Picks where startup runs based on flag values: InitTask mode 0 is handed to ur.a,
            // mode 1 is handed to ur.b, and when neither condition holds it runs directly on the
            // calling thread.
            if (((Boolean) lf.a.k()).booleanValue() && ((Boolean) AdsHolder.instance.flags.a(me.Q8)).booleanValue()) {
                Log2.info("Initializing on bg thread");
                ur.a.execute(new InitTask(mobileAdsManager, context, 0));
            } else if (!((Boolean) lf.b.k()).booleanValue() || !((Boolean) AdsHolder.instance.flags.a(me.Q8)).booleanValue()) {
                Log2.info("Initializing on calling thread");
                mobileAdsManager.initializeOnCallingThread(context);
            } else {
                ur.b.execute(new InitTask(mobileAdsManager, context, 1));
            }
        }
    }

    /**
     * Does nothing once the sequence is empty. Flags map as follows: m gives a medium banner, r
     * the default banner, x the cached computed size, c and n load nothing, and any other flag a
     * medium banner. Each load starts a new AdLoaderThread.
     */
    public final void loadNext() {
        String flag;
        if (this.sequence.items.size() == 0) {
            flag = null;
        } else {
            flag = (String) this.sequence.items.get(0);
            this.sequence.items.remove(0);
        }
        if (flag != null) {
            SignatureHelper callback = new SignatureHelper(15, this);
            ads.AdSize adSize;
            if (flag.equals("m")) {
                adSize = ads.AdSize.MEDIUM_BANNER;
                new AdLoaderThread(this, this.context, adSize, callback).start();
            } else if (flag.equals("r")) {
                adSize = ads.AdSize.DEFAULT_BANNER;
                new AdLoaderThread(this, this.context, adSize, callback).start();
            } else if (flag.equals("x")) {
                Context context3 = this.context;
                AdConfig instance = AdConfig.getInstance(context3);
                Context context4 = this.context;
                // The size is worked out on the first "x" and stored in the shared AdConfig, so
                // later managers reuse it even if the screen has changed since.
                if (instance.adSize == null) {
                    // Applies on exactly Android 10, or on Android 10 and later for one
                    // manufacturer. This path casts the context to Activity, so the manager must
                    // have been built with an Activity context.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("samsung"))) {
                        Display defaultDisplay = ((Activity) context4).getWindowManager().getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        defaultDisplay.getMetrics(displayMetrics);
                        // Width in dp, with the fraction dropped; for example, 1080 px at density
                        // 2.625 gives 411.
                        int widthDp = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
                        ads.AdSize adSize2 = ads.AdSize.DEFAULT_BANNER;
                        du0 clientUtil = wr.b;
                        int screenHeightDp = -1;
                        if (context4 != null) {
                            Context context5 = context4.getApplicationContext() != null ? context4.getApplicationContext() : context4;
                            Resources resources = context5.getResources();
                            if (!(resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null)) {
                                // Screen height in dp, taken from the application resources. It
                                // stays -1 when resources or metrics are missing, which leads to
                                // AdSize.FALLBACK.
                                screenHeightDp = Math.round(((float) resources.getDisplayMetrics().heightPixels) / resources.getDisplayMetrics().density);
                            }
                        }
                        if (screenHeightDp == -1) {
                            adSize2 = ads.AdSize.FALLBACK;
                        } else {
                            // The cap is 15 percent of the screen height, and never more than 90
                            // dp.
                            int maxHeight = Math.min(90, Math.round(((float) screenHeightDp) * 0.15f));
                            // The height follows width bands (above 655, 632, 526 and 432 dp, then
                            // the rest) and is limited by the cap, but never goes below 50. For
                            // example, with width 411 and screen height 869: round(411/320*50) =
                            // 64, cap = min(90, 130) = 90, so the height is 64.
                            int height = Math.max(Math.min(widthDp > 655 ? Math.round((((float) widthDp) / 728.0f) * 90.0f) : widthDp > 632 ? 81 : widthDp > 526 ? Math.round((((float) widthDp) / 468.0f) * 60.0f) : widthDp > 432 ? 68 : Math.round((((float) widthDp) / 320.0f) * 50.0f), maxHeight), 50);
                            adSize2 = new ads.AdSize(widthDp, height);
                        }
                        adSize2.adaptive = true;
                        instance.adSize = adSize2;
                    } else {
                        DisplayMetrics displayMetrics2 = context4.getResources().getDisplayMetrics();
                        // A longest screen side above 720 dp gives a 60 dp tall size with width
                        // -1. For example, 1280x800 px at density 1.5 is 853 dp and gets that
                        // size, while 1920x1080 px at density 3 is 640 dp and gets DEFAULT_BANNER.
                        if (((float) Math.max(displayMetrics2.widthPixels, displayMetrics2.heightPixels)) / displayMetrics2.density > 720.0f) {
                            instance.adSize = new ads.AdSize(-1, 60);
                        } else {
                            instance.adSize = ads.AdSize.DEFAULT_BANNER;
                        }
                    }
                }
                ads.AdSize adSize3 = instance.adSize;
                new AdLoaderThread(this, context3, adSize3, callback).start();
            } else if (!flag.equals("c") && !flag.equals("n")) {
                adSize = ads.AdSize.MEDIUM_BANNER;
                new AdLoaderThread(this, this.context, adSize, callback).start();
            }
        }
    }
}
