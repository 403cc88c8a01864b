// Stand-in for AdMob's AdLauncherIntentInfoParcel: what an ad asks to open (an intent, or a URL with its type, package, component and flags).
package adsoverlay;

import android.content.Intent;

public final class IntentInfo {
    public Intent intent;
    public String url;
    public String mimeType;
    public String packageName;
    public String componentName;
    public String intentFlags;
    public boolean useUriLauncher;
}
