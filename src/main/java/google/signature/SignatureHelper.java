/*
 * Bundles many unrelated callbacks in one class: the kind fixed at construction and the untyped
 * target decide what each method does. Most methods cast target to the one type their caller pairs
 * them with, so a mismatched target fails with ClassCastException. Static methods check whether a
 * package's single signing certificate equals a known certificate, and getInstance keeps one
 * shared instance built on the application context. Several constructors prepare their own target:
 * a big-endian byte buffer for the readers, a main-looper handler, or a swipe behavior's settings.
 */
package google.signature;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import widget.ActionMenuView;
import widget.Toolbar;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockHomeActivity;
import com.selvabex.soft.applock.ui.activity.ObserverViewer;
import com.selvabex.soft.applock.ui.theme.ActivityTheme;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.f01;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.no1;
import com.google.android.gms.internal.ads.ru;
import behavior.SwipeDismissBehavior;

import app.lock.LockScreen;
import app.lock.PagerClickListener;
import app.applist.SettingsLoadTask;
import app.apicall.ConnectionCallbacks;
import app.apicall.RemoteInvocation;
import app.compat.accessibility.ViewFilter;
import app.launcher.AppPreferences;
import app.service.ApiClient;
import app.service.ConnectionListener;
import app.service.ResultCallback;
import app.service.ResultListener;
import app.service.ConnectionManager;
import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetServiceProxy;
import appset.ParcelConfig;
import androidx.core.view.ViewCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.os.HandlerCompat;
import app.util.Log2;
import app.handlers.ActionClickListener;
import menu.CascadingPopup;
import app.dispatch.FourArgTaskRunnable;
import menu.MenuCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import app.dispatch.CascadingMenuInfo;
import overlay.AdOverlayHost;
import app.permission.PermissionResultCallback;
import app.permission.PermissionRequester;
import sdk.SdkRuntime;
import signals.SignalGenerator;
import signals.WebViewInitResult;
import tasks.TaskSource;
import typeface.FontStyleExtractor;

import app.lock.ui.ItemClickListener;
import androidx.appcompat.widget.MenuItemHoverListener;
import widget.OverflowMenuPresenter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SignatureHelper implements MenuItemHoverListener, MenuCallback, FontStyleExtractor, PermissionResultCallback, kv, f01, ResultListener, ConnectionListener, RemoteInvocation, ViewFilter {
    /**
     * Shared instance, created at most once under the class lock in getInstance and never reset.
     */
    public static SignatureHelper sInstance;
    /**
     * Set by the constructors and replaced afterwards only by onSuccess under kind 17.
     */
    public Object target;
    /**
     * Selects the branch in the switch-based methods; kinds not listed fall to each method's
     * default branch.
     */
    public final int kind;

    public SignatureHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every call takes the class lock, so the first caller initializes the registry and publishes
     * the instance before other threads see it. Later calls get that same instance whatever
     * context they pass.
     */
    public static SignatureHelper getInstance(Context context) {
        no1.j(context);
        synchronized (SignatureHelper.class) {
            if (sInstance == null) {
                // Registry setup runs before the instance exists and only once, because it sits
                // inside the null check.
                CertificateRegistry.initialize(context);
                sInstance = new SignatureHelper(context);
            }
        }
        return sInstance;
    }

    /**
     * Returns the first listed certificate equal to the package's signing certificate, or null.
     * Any signature count other than exactly one yields null, and the warning is logged for an
     * empty array too.
     */
    public static final GoogleCertificate matchSignature(PackageInfo packageInfo, GoogleCertificate... certificates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        // The wrapper hashes only 25 bytes but keeps the full array for the byte comparison.
        ByteArrayCertificate byteArrayCertificate = new ByteArrayCertificate(packageInfo.signatures[0].toByteArray());
        for (int index = 0; index < certificates.length; index++) {
            if (certificates[index].equals(byteArrayCertificate)) {
                return certificates[index];
            }
        }
        return null;
    }

    /**
     * For the two listed packages the flag check can turn matchAll off. Example: the store package
     * with flags 0 gives 0 & 129 == 0, so only CERTIFICATES[0] is tried; a null applicationInfo
     * has the same effect. With matchAll false from the start, every package is checked against
     * the first certificate only.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo, boolean matchAll) {
        // Play Store and Play services only match all certificates when installed as system apps
        if (matchAll && packageInfo != null && ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName))) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            matchAll = applicationInfo != null && (applicationInfo.flags & 129) != 0;
        }
        // A null package or a null signature array returns false before any matching.
        return packageInfo != null && packageInfo.signatures != null
                && (matchAll ? matchSignature(packageInfo, KnownSignatures.CERTIFICATES)
                        : matchSignature(packageInfo, KnownSignatures.CERTIFICATES[0])) != null;
    }

    /**
     * Reports the failure, records it against the SignalGenerator target with the throwable's
     * message as the sgf_reason value, then logs it. A throwable without a message passes null as
     * that value.
     */
    @Override
    public final void onFailure(Throwable throwable) {
        SdkRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", throwable);
        SignalGenerator generator = (SignalGenerator) this.target;
        b81.r0(generator.context, generator.params, "sgf", new Pair<>("sgf_reason", throwable.getMessage()));
        Log2.error("Failed to initialize webview for loading SDKCore. ", throwable);
    }

    @Override
    public final void onPermissionsResult(String[] permissions, boolean confirmed) {
        // Kinds 12, 13 and 18 have their own targets; every other kind expects an ItemClickListener
        // whose target is a SettingsLoadTask.
        switch (this.kind) {
            // Kind 12's target is an ActionClickListener whose payload is the MainActivity that
            // shows the dialog.
            case 12:
                if (confirmed) {
                    PermissionRequester.showDialog((MainActivity) ((ActionClickListener) this.target).payload, permissions);
                    return;
                }
                return;
            case 18:
                // Kind 18: the observer viewer's storage permission; a refusal explains itself.
                if (confirmed) {
                    PermissionRequester.showDialog((android.app.Activity) this.target, permissions);
                }
                return;
            case 13:
                if (confirmed) {
                    PermissionRequester.showDialog((LockHomeActivity) this.target, permissions);
                }
                // Runs whether or not confirmed is true. The stored preferences copy and the
                // switch are cleared only when READ_PHONE_STATE is in the list and commit()
                // reports that the false value was written.
                if (PermissionRequester.containsAny(permissions, new String[]{"android.permission.READ_PHONE_STATE"}) && ((LockHomeActivity) this.target).preferences.edit().putBoolean(((LockHomeActivity) this.target).getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false).commit()) {
                    AppPreferences.getInstance((LockHomeActivity) this.target).put(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock, Boolean.FALSE);
                    ((LockHomeActivity) this.target).includeSwitch.setChecked(false);
                    return;
                }
                return;
            default:
                if (confirmed) {
                    PermissionRequester.showDialog(((SettingsLoadTask) ((ItemClickListener) this.target).obj).owner.activity, permissions);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            // Kind 17 keeps the result as its new target; every other kind only logs.
            case 17:
                this.target = result;
                return;
            default:
                WebViewInitResult initResult = (WebViewInitResult) result;
                Log2.info("Initialized webview successfully for SDKCore.");
                return;
        }
    }

    /**
     * Cancels pending hover work, then finds menuList among the popup's levels by reference. If
     * found, it posts a runnable 200 ms ahead carrying the next level, with menuList as the token
     * so onItemHoverExit can cancel it. Example: with three levels, menuList at index 1 gives
     * levels[2], and at index 2 gives null.
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menuList, MenuItem entry) {
        CascadingMenuInfo nextLevel;
        CascadingPopup popup = (CascadingPopup) this.target;
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // the handler, not only those for this menu.
        popup.handler.removeCallbacksAndMessages(null);
        int size = popup.levels.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menuList == ((CascadingMenuInfo) popup.levels.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        // Hovering a menu that is not among the levels posts nothing.
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        if (nextIndex < popup.levels.size()) {
            nextLevel = (CascadingMenuInfo) popup.levels.get(nextIndex);
        } else {
            nextLevel = null;
        }
        FourArgTaskRunnable runnable = new FourArgTaskRunnable(this, nextLevel, entry, menuList, 0);
        // Uses the uptime clock that postAtTime expects, so wall-clock changes don't shift the
        // delay.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        ((CascadingPopup) this.target).handler.postAtTime(runnable, menuList, uptimeMillis);
    }

    @Override
    public final void onAllPermissionsGranted() {
        switch (this.kind) {
            case 12:
                LockScreen.reset();
                return;
            case 18: {
                // With storage access the viewer shows the first picture and prepares the video.
                ObserverViewer viewer = (ObserverViewer) this.target;
                // With no pictures, nothing is shown and no pager buttons are wired, but the video
                // player is still set up.
                if (viewer.observerViewData.pictures.size() != 0) {
                    viewer.showBitmap(ObserverViewer.decodeSampledBitmap(0, (String) viewer.observerViewData.pictures.get(0)));
                    TextView counter = (TextView) viewer.findViewById(R.id.text_observer_viewer_count);
                    // Counter starts on the first picture, for example "1/4" for four pictures.
                    counter.setText("1/" + viewer.observerViewData.pictures.size());
                    viewer.findViewById(R.id.btn_observer_viewer_prev).setOnClickListener(new PagerClickListener(viewer, counter, 0));
                    viewer.findViewById(R.id.btn_observer_viewer_next).setOnClickListener(new PagerClickListener(viewer, counter, 1));
                }
                viewer.setupVideoPlayer();
                return;
            }
            case 13:
                LockHomeActivity lockHomeActivity = (LockHomeActivity) this.target;
                int requestCode = LockHomeActivity.REQUEST_NONE;
                lockHomeActivity.startHomeLauncherSetup();
                return;
            default:
                SettingsLoadTask settingsLoadTask = (SettingsLoadTask) ((ItemClickListener) this.target).obj;
                // Default kinds open ActivityTheme from the activity that owns the settings task.
                settingsLoadTask.owner.activity.startActivity(new Intent(settingsLoadTask.owner.activity, ActivityTheme.class));
                return;
        }
    }

    /**
     * onConnectionSuspended and onConnected pass straight through to the target's
     * ConnectionCallbacks.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        ((ConnectionCallbacks) this.target).onConnectionSuspended(cause);
    }

    @Override
    public final void onResult(ConnectionResult lockSettings) {
        // Status 0 goes on to request the remote service with the client's scopes. Any other
        // status goes to resultCallback and is dropped when no callback is set.
        if (lockSettings.statusCode == 0) {
            ConnectionManager client = (ConnectionManager) this.target;
            client.requestRemoteService(null, client.getScopes());
            return;
        }
        ResultCallback resultCallback = ((ConnectionManager) this.target).resultCallback;
        if (resultCallback != null) {
            resultCallback.deliverResult(lockSettings);
        }
    }

    @Override
    public final void onConnected() {
        ((ConnectionCallbacks) this.target).onConnected();
    }

    /**
     * Accepts views the behavior can dismiss, slides them one full width to the side and makes
     * them fully transparent. Other views are left untouched and false is returned.
     */
    @Override
    public final boolean accepts(View view) {
        boolean rightToLeft;
        if (((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left.
            if (ViewCompat.getLayoutDirection(view) == 1) {
                rightToLeft = true;
            } else {
                rightToLeft = false;
            }
            int direction = ((SwipeDismissBehavior) this.target).swipeDirection;
            int width = view.getWidth();
            // The offset is -width only for direction 0 in right-to-left or direction 1 in
            // left-to-right; every other case, including direction values above 1, gives +width.
            // Example: width 300 with direction 0 offsets 300 left-to-right and -300
            // right-to-left.
            ViewCompat.offsetLeftAndRight(view, (direction != 0 || !rightToLeft) && (direction != 1 || rightToLeft) ? width : -width);
            view.setAlpha(0.0f);
            ((SwipeDismissBehavior) this.target).getClass();
            return true;
        }
        return false;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // The visible flag is ignored: showing and hiding make the same call, and a missing ad
        // view skips it.
        ru adView = ((AdOverlayHost) this.target).adWebView;
        if (adView != null) {
            adView.k0();
        }
    }

    /**
     * Sends transaction code 1 through the app-set service's binder, passing a callback built
     * around taskSource. The parcel starts with the service's interface token.
     */
    @Override
    public final void execute(ApiClient apiClient, Object completion) {
        try {
            ConnectionManager serviceClient = (AppSetClient) apiClient;
            TaskSource taskSource = (TaskSource) completion;
            AppSetServiceProxy service = (AppSetServiceProxy) serviceClient.getService();
            AppSetCallback callback = new AppSetCallback(taskSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int flags = ParcelConfig.flags;
            data.writeInt(1);
            no1.i0(data, no1.f0(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 makes the call synchronous: transact returns after the remote side has
                // filled reply.
                service.remote.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply.
                reply.readException();
            } finally {
                // Both parcels return to the pool whether the call succeeded or threw.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // passes checked remote failures on unchanged
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 2 passes the change on to the ActionMenuView's callback, which must itself be a
     * SignatureHelper. Other kinds consult the Toolbar's menu providers only while its overflow
     * popup is not showing.
     */
    public final void onMenuChanged(MenuBuilder menuList) {
        switch (this.kind) {
            case 2:
                MenuCallback callback = ((ActionMenuView) this.target).menuBuilderCallback;
                if (callback != null) {
                    ((SignatureHelper) callback).onMenuChanged(menuList);
                }
                return;
            default:
                OverflowMenuPresenter presenter = ((Toolbar) this.target).menuView.presenter;
                boolean overflowShowing = false;
                if (presenter != null) {
                    MenuPopupHelper overflowPopup = presenter.overflowPopup;
                    if (overflowPopup != null && overflowPopup.isShowing()) {
                        overflowShowing = true;
                    }
                }
                if (!overflowShowing) {
                    // CopyOnWriteArrayList iterators read a snapshot, so providers added or
                    // removed during the loop don't disturb it.
                    Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) this.target).menuHostHelper.menuProviders).iterator();
                    if (iterator.hasNext()) {
                        app.util.PrefUtils.ignore(iterator.next());
                        throw null;
                    }
                }
                ((Toolbar) this.target).getClass();
                return;
        }
    }

    /**
     * Reads the next four bytes as a big-endian int and masks it into an unsigned long, moving the
     * position by 4. Example: bytes FF FF FF FE give getInt() == -2 and a result of 4294967294.
     * Fewer than four remaining bytes throw BufferUnderflowException.
     */
    public final long readUnsignedInt() {
        return ((ByteBuffer) this.target).getInt() & 0xffffffffL;
    }

    /**
     * Moves the position by count without reading. count may be negative, and a new position below
     * 0 or past the limit throws IllegalArgumentException.
     */
    public final void skip(int count) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(buffer.position() + count);
    }

    /**
     * Weight and italic state come straight from the FontInfo; any other object throws
     * ClassCastException.
     */
    @Override
    public final int getWeight(Object font) {
        return ((FontsContractCompat.FontInfo) font).getWeight();
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontsContractCompat.FontInfo) font).isItalic();
    }

    /**
     * Kind 0 instance used by getInstance; it keeps the application context rather than the one
     * passed in.
     */
    public SignatureHelper(Context context) {
        this.kind = 0;
        this.target = context.getApplicationContext();
    }

    public SignatureHelper(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.kind = kind;
        // Kind 17 leaves target null until onSuccess stores a result; every other kind gets a
        // handler on the main looper.
        switch (kind) {
            case 17:
                return;
            default:
                // asynchronous handler on the main looper; before API 28 through the hidden constructor
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // API 28 and up create the asynchronous handler directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        // The third argument requests an asynchronous handler.
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // When the constructor can't be reached, a plain main-looper handler is
                        // used, which is not asynchronous.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Failures thrown inside the constructor are rethrown unchanged when
                        // unchecked, and wrapped in RuntimeException otherwise.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
        }
    }

    public SignatureHelper(ByteBuffer byteBuffer) {
        this.kind = 8;
        this.target = byteBuffer;
        // Changes the order of the caller's own buffer, so every later read through that buffer is
        // big-endian too; readUnsignedInt depends on this.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public SignatureHelper(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 25;
        // getClass() on a null argument throws NullPointerException here, before any setter runs.
        swipeDismissBehavior.getClass();
        // Both distances are clamped into 0..1, so 0.1 and 0.6 pass through unchanged.
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Removes only what was posted with this menuList as token, so leaving within 200 ms cancels
     * the runnable from onItemHoverEnter.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menuList, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menuList);
    }

    /**
     * The cast is unchecked under erasure, so any throwable, checked ones included, leaves
     * unchanged; the RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
