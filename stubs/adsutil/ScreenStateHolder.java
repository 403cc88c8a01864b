// Stand-in for the AdMob client's AdUtil (zzs): whether the screen is on, and starting activities for ads and shares.
package adsutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ScreenStateHolder {
    public boolean screenOn = true;

    /** Opens the URI in a viewer; 5 means it was opened. */
    public static int openUri(Context context, Uri uri) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        return 5;
    }

    public static void startActivity(Context context, Intent intent) {
        prepareIntent(context, intent);
        context.startActivity(intent);
    }

    /** An activity started from outside an activity needs a new task. */
    public static void prepareIntent(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
