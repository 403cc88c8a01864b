/*
 * One runnable for many delayed and posted jobs. The mode picks the job and fixes the type target
 * must have, and a mismatch throws ClassCastException when it runs. Mode 2 posts itself again on
 * every run, which makes it a repeating poll. Other modes run once. They kill the process, show or
 * remove windows and dialogs, fill lists or start and finish activities. Modes with no case do
 * nothing.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.b81;
import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.AccessibilityActivity;
import com.selvabex.soft.applock.ui.activity.LockHomeActivity;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.activity.ObserverViewer;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;

import actions.ActionClickListener;
import app.applist.AppListController;
import app.launcher.AccessibilityAppDetector;
import app.lock.CameraSurfaceCallback;
import app.lock.ItemLongClickListener;
import app.lock.LockScreen;
import app.lock.ObserverListAdapter;
import app.lock.RemoveViewClickListener;
import app.lock.receiver.BaseLockService;
import app.lock.receiver.CallStateListener;
import app.lock.ui.AdStateListener;
import app.lock.ui.ItemClickListener;

/**
 * One runnable for the app's posted and delayed actions; the mode picks the action and target
 * is the object it acts on.
 */
public final class ActionRunnable implements Runnable {
    public final int mode;
    /**
     * Its type depends on the mode: detector, call listener, service, activity, camera callback,
     * ad listener, Context or controller.
     */
    public final Object target;

    public ActionRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The language changed, or all data was cleared: the next start builds every screen
                // in the new language, from the stored data alone.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 2: {
                AccessibilityAppDetector detector = (AccessibilityAppDetector) this.target;
                // While accessibility events report the front app, polling only keeps its turn.
                if (!detector.useFallback) {
                    // When a detection thread exists, it is woken through its monitor. notify must
                    // hold that lock, which is why the block is synchronized; without it the call
                    // throws IllegalMonitorStateException.
                    if (detector.requiresThread && detector.detectionThread != null) {
                        synchronized (detector.detectionThread) {
                            detector.detectionThread.notify();
                        }
                    } else {
                        // Without a thread, detection runs here. Index 0 of the result is the
                        // package and index 1 is the class.
                        String[] app = detector.foregroundDetector.getForegroundApp();
                        detector.foregroundPackage = app[0];
                        detector.foregroundClass = app[1];
                        detector.callbacks.onAppDetected(app[0], app[1]);
                    }
                }
                detector.lastDetectionTime = System.currentTimeMillis();
                // It reposts itself even in fallback mode. With a pollIntervalMs of 500 it runs
                // about twice a second for as long as it stays posted.
                detector.handler.postDelayed(this, detector.pollIntervalMs);
                return;
            }
            case 13: {
                // The call has ended: the entire lock comes back.
                BaseLockService service = ((CallStateListener) this.target).parentReceiver.lockService;
                // The service's own package is passed as the locked app, together with its current
                // lockScreenType.
                service.showLockScreen(6, service.getPackageName(), false, -1L, service.lockScreenType);
                return;
            }
            case 14: {
                // A touchable strip over the status bar keeps the notification shade shut while
                // the entire lock shows; UNLOCK_ENTIRE_LOCK removes it.
                BaseLockService service = (BaseLockService) this.target;
                // Only one strip ever exists, so a second post while one is shown does nothing.
                if (service.statusBarBlocker != null) {
                    return;
                }
                View view = new View(service);
                // From API 26, apps must use TYPE_APPLICATION_OVERLAY for such windows.
                // TYPE_SYSTEM_ERROR is used only below that level.
                int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                // The strip is full width, and its height comes from b81.G. FLAG_NOT_FOCUSABLE
                // passes key input to the windows beneath while the strip still takes touches.
                // FLAG_LAYOUT_IN_SCREEN places it at the very top. -3 is PixelFormat.TRANSLUCENT.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, b81.G(service), type,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, -3);
                params.gravity = Gravity.TOP;
                try {
                    ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
                    // The field is set only when addView succeeds. After a failure it stays null,
                    // so a later post tries again.
                    service.statusBarBlocker = view;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 15:
                // Posted as the home settings open; the result turns it off again unless this app
                // became the home app.
                ((LockHomeActivity) this.target).updateEntireLockOption(true);
                return;
            case 16: {
                // The first password is set: on to the main screen without asking for it again.
                Activity activity = (Activity) this.target;
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("EXTRA_PASSOWRD_CHECKING", false);
                activity.startActivity(intent);
                // Finishing the activity keeps Back from returning to the password setup.
                activity.finish();
                return;
            }
            case 18: {
                ObserverMainActivity activity = (ObserverMainActivity) this.target;
                // This builds the adapter over logList, then wires tap and long-press handlers to
                // the list rows.
                activity.adapter = new ObserverListAdapter(activity, activity, activity.logList);
                activity.list = (ListView) activity.findViewById(android.R.id.list);
                activity.list.setAdapter(activity.adapter);
                activity.list.setOnItemClickListener(new ItemClickListener(2, activity));
                activity.list.setOnItemLongClickListener(new ItemLongClickListener(0, activity));
                return;
            }
            case 20:
                ((ObserverViewer) this.target).mediaController.show();
                return;
            case 21:
                ((Activity) this.target).finish();
                return;
            case 24:
                ((CameraSurfaceCallback) this.target).lockScreen.startCameraPreview();
                return;
            case 25: {
                // An ad has loaded on the lock screen: offer the rewarded ad.
                LockScreen lockScreen = (LockScreen) ((AdStateListener) this.target).host;
                // Nothing is added when the root layout is gone or the reward dialog is already
                // there, so repeated ad loads add it only once.
                if (lockScreen.rootLayout == null || lockScreen.rootLayout.findViewById(R.id.reward_dialog_in_lockscreen) != null) {
                    return;
                }
                View view = LayoutInflater.from(lockScreen.context).inflate(R.layout.dialog_view, null);
                view.setId(R.id.reward_dialog_in_lockscreen);
                // The dialog is as wide as the lock itself.
                view.findViewById(R.id.dialog_view_layout).getLayoutParams().width = LockScreen.getLockWidth(lockScreen.context);
                ((TextView) view.findViewById(R.id.dialog_title_text)).setText(R.string.dialog_notifications);
                ((TextView) view.findViewById(R.id.dialog_msg_text)).setText(R.string.reward_auto_time_set_msg);
                // This owner has mode 0, which ActionClickListener's own onClick ignores.
                ActionClickListener owner = new ActionClickListener(0, this);
                // Both buttons remove the dialog view; the last number tells them apart.
                view.findViewById(R.id.button1).setOnClickListener(new RemoveViewClickListener(owner, view, 0));
                view.findViewById(R.id.button2).setOnClickListener(new RemoveViewClickListener(owner, view, 1));
                lockScreen.rootLayout.addView(view);
                return;
            }
            case 26: {
                // Takes the service lock screen off the display.
                if (!LockScreen.lockShown) {
                    return;
                }
                LockScreen lockScreen = LockScreen.getInstance();
                lockScreen.release();
                try {
                    ((WindowManager) ((Context) this.target).getSystemService(Context.WINDOW_SERVICE)).removeView(lockScreen.rootLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LockScreen.lockShown = false;
                return;
            }
            case 27: {
                // The loader has filled in labels and order.
                AppListController controller = (AppListController) this.target;
                // The list refreshes first, then the description text under it.
                controller.adapter.notifyDataSetChanged();
                controller.updateDescription();
                return;
            }
            case 28: {
                // A guide over the accessibility settings.
                Activity activity = (Activity) this.target;
                activity.startActivity(new Intent(activity, AccessibilityActivity.class));
                return;
            }
            case 29:
                ((HomePreferenceActivity) this.target).updateDeviceAdminPreference();
                return;
            default:
                return;
        }
    }
}
