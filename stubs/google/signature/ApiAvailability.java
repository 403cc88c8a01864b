// Stand-in for Play services' GoogleApiAvailability. Play services are not part of this build: the check
// finds whether the Play services package is installed, and no resolution or error notification is offered.
package google.signature;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();

    public final int checkAvailability(Context context) {
        return checkAvailability(context, 0);
    }

    /** 0 when the Play services package is installed, else 1 (service missing). */
    public final int checkAvailability(Context context, int minVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public final Intent getResolution(int status, Context context, String tag) {
        return getErrorResolutionIntent(status, context, tag);
    }

    public final Intent getErrorResolutionIntent(int status, Context context, String tag) {
        return null;
    }

    public final void showErrorNotification(Context context, int status, PendingIntent resolution) {
    }
}
