// Stand-in for the ads SDK's OnInitializationCompleteListener as the app hands it in: nothing to do once ads are set up.
package app.launcher;

import java.util.Map;

import adsinit.MobileAdsManager;

public final class InitCallback implements MobileAdsManager.CompleteListener {
    @Override
    public final void onInitializationComplete(Map<String, Object> status) {
    }
}
