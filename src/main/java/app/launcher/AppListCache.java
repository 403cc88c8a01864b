/*
 * Looks up the device's launchable activities through the PackageManager and caches, per package,
 * the activity class name, its label and a border-trimmed icon. queryLaunchers gathers launcher
 * and home activities, plus a few installer or control panel activities that exist on the device.
 * The Context constructor turns that list into the entries list of package and class pairs and the
 * package-to-class map. getLabel and findActivityName read those maps under lock and fill them on
 * a miss, findActivityName by re-running queryLaunchers. getInstance keeps one shared instance.
 */
package app.launcher;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import account.AccountHolder;
import callback.CallbackHolder;
import androidx.collection.ArraySet;
import options.ClientOptions;
import app.service.SessionInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AppListCache {
    /**
     * Created lazily by getInstance and null until its first call.
     */
    public static AppListCache instance;
    /**
     * Results of the last queryLaunchers call; launcherActivities is the list it returns, with the
     * filtered home activities and the extra entries appended to it.
     */
    public static List   homeActivities;
    public static List   launcherActivities;
    /**
     * Scratch slot for the entry being examined in queryLaunchers; each extra activity it adds
     * gets a fresh ResolveInfo here.
     */
    public static ResolveInfo currentInfo;

    /**
     * Monitor held by getLabel and findActivityName, and by the Context constructor while the maps
     * are built.
     */
    public final Object     lock;
    /**
     * Typed as Object; the Context constructor sets entries to a list of StringPair and the three
     * fields below to HashMaps keyed by package name (activityNames, icons) or by activity class
     * name (labels).
     */
    public        Object        entries;
    public        Object        activityNames;
    public        Object        labels;
    public        Object        icons;

    public AppListCache() {
        lock = ClientOptions.DEFAULT;
    }



    /**
     * Scan position and the position after it, used by the home-activity loop in queryLaunchers
     * and reset to 0 at the start of each scan.
     */
    public static int index = 0;

    public static int nextIndex = 0;

    /**
     * Crops away fully transparent (all-zero) border rows and columns and returns the trimmed
     * bitmap. If every pixel is zero, the bounds stay at the full size.
     */
    public static Bitmap trimBitmap (final Bitmap bmp) {
        int          imgHeight  = bmp.getHeight ();
        int          imgWidth   = bmp.getWidth ();
        int          smallX       = 0;
        int          largeX       = imgWidth - 1;
        int          smallY       = 0;
        int          largeY       = imgHeight - 1;
        final int[]  blankX       = new int[imgWidth];
        final int[]  blankY       = new int[imgHeight];
        final int[]  xCoordinates = new int[imgWidth];
        final int[]  yCoordinates = new int[imgHeight];
        final int[]  result;
        Arrays.fill(blankX, 0);
        Arrays.fill(blankY, 0);

        // looking for first non-blank row
        for (int y = 0; y < imgHeight; y++) {
            // With stride imgWidth and height 1, getPixels copies row y into xCoordinates.
            bmp.getPixels(xCoordinates, 0, imgWidth, 0, y, imgWidth, 1);
            if (!Arrays.equals (blankX, xCoordinates)) {
                smallY = y;
                break;
            }
        }

        // looking for the last non-blank row
        for (int y = imgHeight - 1; y >= smallY; y--) {
            // Scanning up only as far as smallY skips rows already known to be blank.
            bmp.getPixels(xCoordinates, 0, imgWidth, 0, y, imgWidth, 1);
            if (!Arrays.equals (blankX, xCoordinates)) {
                largeY = y;
                break;
            }
        }

        // looking for first non-blank column
        for (int x = 0; x < imgWidth; x++) {
            // With stride 1, width 1 and height imgHeight, getPixels copies column x into
            // yCoordinates, one pixel per slot.
            bmp.getPixels(yCoordinates, 0, 1, x, 0, 1, imgHeight);
            if (!Arrays.equals (blankY, yCoordinates)) {
                smallX = x;
                break;
            }
        }

        // looking for the last non-blank column
        for (int x = imgWidth - 1; x >= smallX; x--) {
            bmp.getPixels(yCoordinates, 0, 1, x, 0, 1, imgHeight);
            if (!Arrays.equals (blankY, yCoordinates)) {
                largeX = x;
                break;
            }
        }

        // For example, a 10x10 bitmap whose non-zero pixels lie in rows 2 to 5 and columns 3 to 7
        // gives {3, 7, 2, 5}, so the crop starts at (3, 2) and is 5 wide and 4 high.
        result = new int[]{smallX, largeX, smallY, largeY};

        return Bitmap.createBitmap (bmp, result[0], result[2], result[1] - result[0] + 1, result[3] - result[2] + 1);
    }

    /**
     * Synchronized so concurrent first calls create one instance; the first caller's context
     * builds it and later contexts are ignored.
     */
    public static synchronized AppListCache getInstance (Context context) {
        if (instance == null)
            instance = new AppListCache (context);
        return instance;
    }

    /**
     * Synchronized on the class because it rewrites the static lists and scan fields; every call
     * queries the PackageManager anew.
     */
    public static synchronized List queryLaunchers (Context context) {
        PackageManager packageManager = context.getPackageManager ();
        Intent         intent;

        intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        launcherActivities = packageManager.queryIntentActivities (intent, 0);

        intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        homeActivities = packageManager.queryIntentActivities (intent, 0);

        if (homeActivities != null) {
            // scan the home activities from the first entry
            index = 0;
            nextIndex = 0;
            // Removes the FallbackHome settings activity and this app's own home activity from the
            // home list. After a removal, index is stepped back and then set to the removed slot,
            // so the entry that shifted into it is checked next: removing the entry at 2 sets
            // index to 1, then index = nextIndex++ makes it 2 again.
            while (index < homeActivities.size ()) {
                currentInfo = (ResolveInfo) homeActivities.get (index);
                if (currentInfo != null && currentInfo.activityInfo != null && currentInfo.activityInfo.name != null) {
                    if (currentInfo.activityInfo.packageName == null) {
                        nextIndex = index;
                    } else if (currentInfo.activityInfo.name.equals ("com.android.settings.FallbackHome") || currentInfo.activityInfo.packageName.equals (context.getPackageName ())) {
                        homeActivities.remove (currentInfo);
                        nextIndex = index--;
                    }
                    index = nextIndex++;
                }
                nextIndex = index + 1;
            }
            // Home activities go after the launcher activities, so for a package listed in both,
            // findActivityName meets the launcher entry first.
            launcherActivities.addAll (homeActivities);
        }

        // Each add below takes a new currentInfo, so the entries added before keep their activityInfo.
        try {
            currentInfo = new ResolveInfo ();
            currentInfo.activityInfo = packageManager.getActivityInfo (new ComponentName ("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity"), 0);

            launcherActivities.add(currentInfo);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // A missing installer activity only skips that entry; the following lookups still run.
            nameNotFoundException.printStackTrace();
        }

        try {
            currentInfo = new ResolveInfo ();
            currentInfo.activityInfo = packageManager.getActivityInfo (new ComponentName ("com.google.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity"), 0);

            launcherActivities.add(currentInfo);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }

        // The control panel activity is looked up only when its package is installed, and a failed
        // activity lookup after that is ignored.
        boolean exists = true;
        try {
            context.getPackageManager().getPackageInfo(
                    "com.sec.android.app.controlpanel", 0);
        } catch ( PackageManager.NameNotFoundException x ) {
            exists = false;
        }

        if (exists)
            try {
                currentInfo = new ResolveInfo ();
                currentInfo.activityInfo = packageManager.getActivityInfo (new ComponentName ("com.sec.android.app.controlpanel", "com.sec.android.app.controlpanel.activity.JobManagerActivity"), 0);

                launcherActivities.add(currentInfo);
            } catch (PackageManager.NameNotFoundException ignored) {

            }

        return launcherActivities;
    }

    /**
     * With trimmed set, icons come from the application icon and are cached by package name;
     * otherwise the activity icon is loaded on every call with no caching.
     */
    public final Drawable getIcon (Context context, String packageName, String activityName, boolean trimmed) {
        if (trimmed) {
            Drawable icon = (Drawable)((HashMap)icons).get(packageName);
            if (icon != null)
                return icon;
            try {
                icon = context.getPackageManager().getApplicationIcon(packageName);
                if ( icon == null )
                    return icon;
                // A drawable that is not a BitmapDrawable makes this cast throw, and the outer
                // catch returns the untrimmed icon.
                Bitmap bitmap = trimBitmap(((BitmapDrawable)icon).getBitmap());
                if (bitmap == null)
                    return icon;
                Drawable trimmedIcon = new BitmapDrawable(context.getResources(), bitmap);
                try {
                    ((HashMap<String, Drawable>) icons).put(packageName, trimmedIcon);
                } catch (Throwable ignored) {
                }
                return trimmedIcon;
            } catch (Throwable ignored) {
                return icon;
            }
        }
        // A null activityName is resolved from the package through findActivityName, which may
        // query all launchers.
        if (activityName == null)
            activityName = findActivityName(context, packageName);
        try {
            return context.getPackageManager().getActivityIcon(new ComponentName(packageName, activityName));
        } catch (Throwable ignored) {
            // Any failure, including an activity name that could not be resolved, yields null.
            return null;
        }
    }

    /**
     * Labels are cached by activity class name, not package; a failed lookup stores nothing, so
     * the next call for that class asks the PackageManager again.
     */
    public final String getLabel(Context context, String packageName, String activityName) {
        String className = activityName;
        if (activityName == null)
            className = findActivityName(context, packageName);
        synchronized (lock) {
            String label = ((HashMap<String, String>) labels).get(className);
            if (label == null) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    label = new WeakReference<ActivityInfo>(packageManager.getActivityInfo(new ComponentName(packageName, className), 0)).get().loadLabel(packageManager).toString();
                } catch (Exception ignored) {
                }
                if (label != null)
                    ((HashMap<String, String>) labels).put(className, label);
            }
            return label;
        }
    }

    public final SessionInfo toSession () {
        return new SessionInfo ((Account) activityNames, (ArraySet) labels, (String) icons, (String) entries, (ClientOptions) lock);
    }

    /**
     * Returns the cached class for the package; on a miss it re-runs queryLaunchers, takes the
     * first entry whose package matches and stores that result, which is null if none matched.
     */
    public final String findActivityName (Context context, String packageName) {
        synchronized (lock) {
            String name = ((HashMap<String, String>) activityNames).get (packageName);
            if (name == null) {
                List launchers = queryLaunchers (context);
                for (int i = 0; i < launchers.size (); i++) {
                    if (packageName.equals (((ResolveInfo) launchers.get (i)).activityInfo.packageName)) {
                        name = ((ResolveInfo) launchers.get (i)).activityInfo.name;
                        break;
                    }
                }
                ((HashMap<String, String>) activityNames).put (packageName, name);
            }
            return name;
        }
    }

    public AppListCache (AccountHolder activityNames, CallbackHolder labels, ComponentName icons) {
        this.lock       = new Object();
        this.activityNames = activityNames;
        this.labels     = labels;
        this.icons      = icons;
        this.entries    = null;
    }

    /**
     * Builds every cache from one queryLaunchers call while holding the new lock.
     */
    public AppListCache (Context context) {
        this.lock = new Object();
        synchronized (this.lock) {
            this.entries = new ArrayList ();
            this.labels = new HashMap<String, String> ();
            this.icons = new HashMap<String, Drawable> ();
            this.activityNames = new HashMap<String, String> ();
            List<ResolveInfo> arrayList = AppListCache.queryLaunchers (context);
            int i = 0;
            while (true) {
                if (i < arrayList.size ()) {
                    // When a package has several activities, the map keeps the last one seen,
                    // while entries keeps every pair in list order.
                    ActivityInfo activityInfo = arrayList.get (i).activityInfo;
                    ((HashMap<String, String>)this.activityNames).put (activityInfo.packageName, activityInfo.name);
                    ((List) this.entries).add (new StringPair(activityInfo.packageName, activityInfo.name));
                    i++;
                    continue;
                }
                return;
            }
        }
    }
}
