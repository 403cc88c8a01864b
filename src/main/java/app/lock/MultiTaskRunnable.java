/*
 * Runnable whose type field picks one of five jobs for the object held in target: toasting an
 * email-send result, polling a permission, running a SignalCollector call with timed error
 * reporting, and two jobs that hand the stored boolean on to other objects. The result field
 * carries each job's boolean input. In the permission poll it also holds the latest check outcome,
 * and the runnable reposts itself every 200 ms while that stays false.
 */
package app.lock;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.applist.AppListController;
import app.callbacks.ToggleEvent;
import app.events.ListenerQueue;
import app.launcher.AccessibilityAppDetector;
import app.launcher.ForegroundAppDetector;
import app.permission.PermissionRequester;
import app.signals.SignalCollector;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.permissions.PermissionCheck;
import com.google.android.gms.internal.ads.cg1;
import com.google.android.gms.internal.ads.e60;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.y60;
import com.google.android.gms.internal.ads.zf1;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(), and the cast of target depends on it, so a mismatched type and
     * target fail with ClassCastException.
     */
    public final int type;
    public final Object target;
    public boolean result;

    public MultiTaskRunnable(Object obj, boolean z, int i) {
        this.type = i;
        this.target = obj;
        this.result = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Dismissing the dialog and showing the toast share one try block, so an exception
                // from either step is printed and the job ends.
                try {
                    ((InitTask) obj).activity.progressDialog.dismiss();
                    if (this.result) {
                        Toast.makeText(((InitTask) obj).activity, R.string.toast_title_email_send_success, 1).show();
                    } else {
                        Toast.makeText(((InitTask) obj).activity, R.string.toast_title_email_send_fail, 1).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                PermissionCheck permissionCheck = (PermissionCheck) obj;
                int permissionType = permissionCheck.permissionType;
                // Types 0, 2 and 3 check usage access, overlay permission and notification access,
                // and each sets result true once granted.
                if (permissionType == 0) {
                    this.result = ForegroundAppDetector.getInstance(permissionCheck).hasUsageAccess();
                } else if (permissionType == 1) {
                    // Type 1 watches for a change. Result becomes true only when the current
                    // accessibility-service state differs from the accessibilityGranted value that
                    // PermissionCheck recorded, whichever way it flipped.
                    if (permissionCheck.accessibilityGranted == AccessibilityAppDetector.isAccessibilityServiceEnabled(permissionCheck)) {
                        z = false;
                    } else {
                        z = true;
                    }
                    this.result = z;
                } else if (permissionType == 2) {
                    this.result = PermissionRequester.canDrawOverlays(permissionCheck);
                } else if (permissionType == 3) {
                    this.result = AppListController.isNotificationAccessEnabled(permissionCheck);
                } else if (permissionType == 4) {
                    // Type 4 ends the poll at once, without rescheduling or launching anything.
                    return;
                }
                if (this.result) {
                    Intent intent = new Intent(permissionCheck, (Class<?>) PermissionCheck.class);
                    intent.putExtra("EXTRA_CLOSE_ACTIVITY", true);
                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an
                    // existing PermissionCheck in the task before delivering the intent with the
                    // close extra.
                    intent.setFlags(67108864);
                    permissionCheck.startActivity(intent);
                } else {
                    // poll again until the permission state changes
                    permissionCheck.handler.postDelayed(this, 200L);
                }
                return;
            case 2:
                SignalCollector collector = (SignalCollector) obj;
                boolean enabled = this.result;
                // The start time is taken before the call. On a NullPointerException the elapsed
                // milliseconds go to the reporter with code 2027, so a failure 15 ms in is
                // reported as report(2027, 15, e).
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    String str = collector.config.id;
                    Context context = collector.context;
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    g8.i(applicationContext, str, enabled, collector.options).m();
                } catch (NullPointerException e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    collector.errorReporter.report(2027, elapsed, e);
                }
                return;
            case 3:
                y60 loader = (y60) obj;
                boolean flag = this.result;
                loader.k.m(null, loader.t.b(), loader.t.n(), loader.t.o(), flag, loader.q(), 0);
                return;
            default:
                e60 listener = (e60) obj;
                boolean value = this.result;
                zf1 wrapper = (zf1) listener.k;
                int ignored = xs0.a;
                cg1 impl = wrapper.i;
                // The event is queued under id 23 and flushed only when the flag actually changes,
                // so running again with the same value emits nothing.
                if (impl.M != value) {
                    impl.M = value;
                    ToggleEvent event = new ToggleEvent(4, value);
                    ListenerQueue queue = impl.k;
                    queue.queueEvent(23, event);
                    queue.flushEvents();
                }
                return;
        }
    }

    /**
     * Poll constructor: type 1, with result left at its default false until the first check.
     */
    public MultiTaskRunnable(PermissionCheck permissionCheck) {
        this.type = 1;
        this.target = permissionCheck;
    }
}
