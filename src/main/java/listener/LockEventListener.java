package listener;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import app.lock.receiver.BaseLockService;
import app.lock.receiver.LockSettings;

/**
 * Told by the app detectors which app is in front. When a locked app (or the locked recent-apps
 * screen) comes to the front and is not unlocked, it shows the lock screen; while a
 * screen-controlled app is in front it keeps the screen on.
 */
public final class LockEventListener {
    public final BaseLockService service;
    public String currentKey = "";
    public String currentPackage = "";
    public String lockedKey = null;

    public LockEventListener(BaseLockService service) {
        this.service = service;
    }

    public final void onAppDetected(String pkg, String cls) {
        LockSettings settings = service.lockSettings;
        if (pkg == null || pkg.equals("") || settings == null) {
            return;
        }
        boolean lockableActivity = settings.isLockableActivity(cls);
        String key = lockableActivity ? pkg + "/" + cls : pkg;
        // the notification shade does not count as leaving the app under it
        if (pkg.equals("com.android.systemui") && !lockableActivity) {
            return;
        }
        if (!key.equals(currentKey)) {
            if (settings.unlockedPackages.contains(currentPackage)) {
                settings.leftTimes.put(currentPackage, System.currentTimeMillis());
            }
            currentKey = key;
            currentPackage = pkg;
            lockedKey = null;
            if (service.serviceLockShown) {
                // the app under the lock window was left: take the window away
                service.serviceLockShown = false;
                new app.dispatch.ActionRunnable(26, service).run();
            }
            keepScreenOn(settings.screenControlApps.contains(pkg));
        }
        boolean unlocked = settings.isUnlocked(pkg);
        settings.leftTimes.remove(pkg);
        if (unlocked) {
            lockedKey = null;
        } else if (settings.enabled && (settings.isLockable(pkg) || lockableActivity) && !key.equals(lockedKey)) {
            // shown once until the app is left or unlocked (e.g. the screen came back on)
            lockedKey = key;
            Long passwordId = (Long) settings.passwordIds.get(pkg);
            service.showLockScreen(0, pkg, settings.fakePackages.contains(pkg), passwordId == null ? -1L : passwordId, service.lockScreenType);
        }
    }

    /**
     * A 1x1 window with FLAG_KEEP_SCREEN_ON; BaseLockService.removeOverlayView takes it away.
     */
    public final void keepScreenOn(boolean keepOn) {
        if (!keepOn) {
            service.removeOverlayView();
            return;
        }
        if (service.windowManager == null) {
            service.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        }
        if (service.unlockVerifyView == null) {
            service.unlockVerifyView = new View(service);
            service.unlockVerifyView.setTag(Boolean.FALSE);
        }
        if (!((Boolean) service.unlockVerifyView.getTag())) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1, Build.VERSION.SDK_INT >= 26 ? 2038 : 2002,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    PixelFormat.TRANSLUCENT);
            try {
                service.windowManager.addView(service.unlockVerifyView, params);
                service.unlockVerifyView.setTag(Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
