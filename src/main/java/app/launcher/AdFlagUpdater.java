/*
 * Runs as a background thread that sets the shared AdConfig's adStatus to 1 when more than six
 * days (518400000 ms) have passed since installDate, or when the clock reads earlier than
 * installDate.
 */
package app.launcher;

import android.content.Context;

public final class AdFlagUpdater extends Thread {
    public final AdConfig settings;

    public AdFlagUpdater(AdConfig settings, Context context) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        AdConfig config = this.settings;
        boolean tampered = System.currentTimeMillis() - config.installDate > 518400000 || System.currentTimeMillis() < config.installDate;
        if (tampered) {
            config.adStatus = 1;
        }
    }
}
