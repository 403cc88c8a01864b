/*
 * Copies the device brand and manufacturer from android.os.Build into static constants.
 */
package app.device;

import android.os.Build;

public abstract class BuildInfo {

    public static final String
        brand = Build.BRAND,
        manufacturer = Build.MANUFACTURER;
}
