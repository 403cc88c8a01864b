// Stand-in for AdMob's MobileAds client singleton (zzej): initializes the ads SDK once and tells the listeners.
// Nothing is downloaded here: initializing only marks the SDK ready.
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.cl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import ads.RequestConfiguration;

public final class MobileAdsManager {
    public static MobileAdsManager instance;
    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public final ArrayList<CompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public SettingManager settingManager;
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    /** The status of each ad network adapter: there are none here. */
    public final Map<String, Object> getInitializationStatus() {
        return Collections.emptyMap();
    }

    public final void ensureSettingManager(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public final void initializeOnCallingThread(Context context) {
        settingManager.initialize();
    }

    /** Called when initialization is complete (OnInitializationCompleteListener). */
    public interface CompleteListener {
        void onInitializationComplete(Map<String, Object> status);
    }

    /** Stand-in for IMobileAdsSettingManager: keeps the settings and runs the init listener. */
    public static final class SettingManager {
        public OnInitListener initListener;
        public cl adapterFactory;
        public RequestConfigurationParcel requestConfiguration;

        public final void registerInitListener(OnInitListener listener) throws RemoteException {
            this.initListener = listener;
        }

        public final void setAdapterFactory(cl factory) throws RemoteException {
            this.adapterFactory = factory;
        }

        public final void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
            this.requestConfiguration = configuration;
        }

        public final void initialize() {
            if (initListener != null) {
                initListener.onInitialized();
            }
        }
    }
}
