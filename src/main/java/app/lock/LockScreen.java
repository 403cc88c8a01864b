/*
 * Builds and runs an unlock screen, either in its own window or inside an activity, and checks a
 * PIN keypad, pattern, text password or fingerprint before acting on the result. A caller takes
 * the shared object from getInstance and passes a context and launch intent to init. init reads
 * the intent extras, builds the root layout and calls showLockView, which attaches the view for
 * the chosen lock mode; release ends the session. Input listeners route entries to onKeyPressed or
 * checkPassword, which end in onPasswordCorrect (dispatching on lockSource) or onPasswordWrong
 * (counting failures, possibly blocking input, and calling triggerObserver to take pictures or
 * video or sound an alarm). The camera, recorder, alarm player, fingerprint handles and observer
 * record live in fields shared with CameraWorkerThread instances, and releaseCamera and
 * stopRecording synchronize on this object.
 */
package app.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.BackgroundActivity;
import com.selvabex.soft.applock.ui.activity.ManageSpaceActivity;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.activity.RewardedAdActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.view.LockPatternView;
import com.selvabex.soft.applock.ui.view.LockWidgetScreen;
import com.selvabex.soft.applock.ui.view.PasswordTextView;
import com.selvabex.soft.applock.ui.view.PasswordView;
import com.google.android.gms.internal.ads.b81;
import app.compat.Api23Impl;

import app.lock.ui.AdStateListener;
import app.common.PasswordEditorActionListener;
import app.common.PasswordTextWatcher;
import app.lock.ui.TaskRunnable;
import app.applock.util.AppLockManager;
import app.compat.Api28Impl;
import app.device.BiometricException;
import app.handlers.ActionClickListener;
import fingerprint.FingerprintHelper;
import app.fingerprint.FingerprintNotSupportedException;
import fingerprint.SamsungFingerprintHelper;
import app.launcher.AdConfig;
import app.launcher.AdFlagUpdater;
import app.launcher.AppListCache;
import app.launcher.AppPreferences;
import app.launcher.BannerAdManager;
import app.launcher.UnlockAttemptTracker;
import app.ui.CenteredBitmapDrawable;
import app.views.LockViewFactory;
import app.widget.ClockLayoutListener;
import app.widget.WidgetLayoutListener;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * One object is shared through the static instance field, and init overwrites its context, intent,
 * lock source and password record, so a second init replaces the first session's state instead of
 * adding to it. Views such as rootLayout, backgroundImage and the cached lock views survive
 * between sessions until reset drops the instance.
 */
public final class LockScreen {

    /**
     * Milliseconds that the last startCameraPreview call took from its start until the preview was
     * running; it is static, so reset does not clear it.
     */
    public static long cameraStartDelay = 0;
    public static LockScreen instance = null;
    public static LockScreen previousInstance = null;
    public static WindowManager.LayoutParams windowLayoutParams;
    /**
     * Set true by init for lock source 6 and set false by onPasswordCorrect for that source.
     */
    public static boolean entireLockActive;
    public static boolean lockShown;

    public BroadcastReceiver screenStateReceiver;
    /**
     * Failed attempts that triggerObserver has counted in this session; createLog sets it to 0 and
     * saveIntruderLog copies it into the record's failCount.
     */
    public int observerTriggerCount;
    /**
     * Set by onPasswordCorrect and cleared by createLog; saveIntruderLog stores it as the record's
     * success flag.
     */
    public boolean unlockSucceeded;
    public SurfaceView cameraPreview;
    public Camera camera;
    public int cameraId;
    public MediaRecorder recorder;
    public MediaPlayer alarmPlayer;
    public ObserverRecord observerRecord;
    public int unlockCount;
    public FingerprintHelper samsungFingerprint;
    public SamsungFingerprintListener samsungCallback;
    public CancellationSignal cancelSignal;
    public FingerprintCallback fingerprintCallback;
    public BannerAdManager bannerAd;
    /**
     * Wrong entries counted only when no unlock restriction is set; every fifth one shows the
     * forgot-password prompt, and init sets it back to 0.
     */
    public int failedAttempts;
    /**
     * Set by disableInput to (attemptCount + 1) * 15; for example, an attemptCount of 2 gives 45.
     */
    public int lockoutDelay;
    public Context context;
    public Intent intent;
    public boolean fromActivity;
    public KeyInterceptLayout rootLayout;
    public ViewGroup contentView;
    public ImageView backgroundImage;
    /**
     * Read from EXTRA_WHERE with a default of 0; it picks the branch in onPasswordCorrect, and
     * value 6 switches on the clock, the screen on/off receiver and the emergency button, and
     * leaves out the banner overlay.
     */
    public int lockSource;
    public String packageName;
    public boolean isFakeLock;
    /**
     * Entry looked up by EXTRA_PASSWORD_ID; its lockType, password, hint and fingerprint flags
     * drive almost every method here.
     */
    public LockConfig passwordRecord;
    public AlertDialog dialog;
    public ClockUpdateRunnable clockUpdateTask;
    public LockReceiver screenReceiver;
    /**
     * The value -100 means no volume has been saved yet; triggerObserver saves the stream volume
     * only while it holds -100, so the value present before the first alarm is the one stopAlarm
     * restores.
     */
    public int savedVolume = -100;
    /**
     * Kept as one instance so that disableInput can remove any pending post of it before posting
     * again, which keeps at most one copy queued.
     */
    public final LockActionRunnable resetRunnable = new LockActionRunnable(this, 1);
    public final Handler handler = new Handler();
    /**
     * Lock views already built, keyed by the string showLockView composes from mode and layout
     * options; showing the same combination again reuses the view and the listeners wired when it
     * was first built.
     */
    public final HashMap viewCache = new HashMap();

    /**
     * Creates the shared object on first use and returns the same one afterwards; after reset the
     * next call builds a fresh one.
     */
    public static LockScreen getInstance() {
        if (instance == null) {
            instance = new LockScreen();
        }
        return instance;
    }

    /**
     * Starts the home activity; because every Throwable is caught and printed, a failure such as
     * no matching activity never reaches the caller.
     */
    public static void goHome(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(268451840);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Width for dialog-style panels as a share of the screen width from b81.D. For example, with
     * 1080 x 1920 in portrait the result is 972 (0.9) or 756 (0.7) when b81.A returns true; with
     * 1920 x 1080 in landscape it is 1152 (0.6).
     */
    public static int getLockWidth(Context context) {
        Point point = b81.D(context);
        if (point.x < point.y) {
            if (b81.A(context)) {
                return (int) (0.7f * ((float) point.x));
            }
            return (int) (0.9f * ((float) point.x));
        }
        return (int) (0.6f * ((float) point.x));
    }

    /**
     * Drops both static references, so the next getInstance starts with no cached views, camera or
     * receivers.
     */
    public static void reset() {
        instance = null;
        previousInstance = null;
    }

    /**
     * Builds window parameters for showing the lock in its own window from the fullscreen,
     * landscape and fingerprint preferences and the password entry named by EXTRA_PASSWORD_ID. It
     * keeps no state, so it can be called before init.
     */
    public static WindowManager.LayoutParams createLayoutParams(Context context, Intent intent) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        int sdk = Build.VERSION.SDK_INT;
        int height = -1;
        int flags;
        int width;
        // On SDK 27 and above the real display size sets the width. For example, on a 1080 x 2340
        // portrait display the window is 1080 wide and 2340 high; in landscape the width also
        // becomes -1 and the height stays -1. Older SDKs always use -1 for both.
        if (sdk >= 27) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            width = point.x;
            int realHeight = point.y;
            // in portrait the real display size is used, otherwise the window matches its parent
            if (width < realHeight) {
                height = realHeight;
            } else {
                width = -1;
            }
            flags = 16778024;
        } else {
            flags = 16777512;
            width = -1;
            height = -1;
        }
        int type;
        // The fullscreen preference adds flag 256 and chooses type 2010 over 2002, but on SDK 26
        // and above the type is 2038 whichever was chosen; only the extra flag carries through.
        if (AppPreferences.getInstance(context).isLockScreenFullScreen()) {
            flags |= 256;
            type = 2010;
        } else {
            type = 2002;
        }
        int windowType = sdk >= 26 ? 2038 : type;
        LockConfig lockConfig = AppLockManager.getInstance(context).findEntry(intent.getLongExtra("EXTRA_PASSWORD_ID", -1L));
        // text passwords need a focusable window for the keyboard
        int windowFlags = lockConfig.lockType == 2 ? flags & ~8 | 256 : flags;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, 0, 0, windowType, windowFlags, -3);
        params.gravity = 8388659;
        // Unless the landscape preference is on, the window is pinned to portrait orientation
        // (value 1).
        if (!((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_landscape_lock_screen)))) {
            params.screenOrientation = 1;
        }
        boolean isFakeLock = intent.getBooleanExtra("EXTRA_IS_FAKE_LOCK", false);
        // The soft input mode is set only for real text-password locks, not fake ones. When
        // fingerprint is also on for the entry, the fingerprint lock screen preference must be
        // enabled too; a text lock without fingerprint always gets it.
        if (lockConfig.lockType == 2 && !isFakeLock) {
            if (!lockConfig.fingerprintEnabled || (lockConfig.fingerprintEnabled && ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_enable_fingerprint_lockscreen))).booleanValue())) {
                params.softInputMode = 2;
            }
        }
        return params;
    }

    /**
     * Tears down the banner ad built by attachOverlay: it sets the manager's loaded flag, destroys
     * and detaches its ad view, then removes the layout_in_lockscreen container and the reward
     * dialog view. Nothing is removed when bannerAd is null, and clearing bannerAd lets a later
     * attachOverlay build a new one. Any failure is printed and ignored.
     */
    public final void removeLockLayout() {
        try {
            if (this.bannerAd != null) {
                BannerAdManager bannerAdManager = this.bannerAd;
                bannerAdManager.loaded = true;
                if (bannerAdManager.view != null) {
                    BannerAdManager.destroyAdView(bannerAdManager.view);
                    if (bannerAdManager.view != null && bannerAdManager.container != null) {
                        bannerAdManager.container.removeView(bannerAdManager.view);
                    }
                }
                this.bannerAd = null;
                this.rootLayout.removeView(this.rootLayout.findViewById(R.id.layout_in_lockscreen));
                this.rootLayout.removeView(this.rootLayout.findViewById(R.id.reward_dialog_in_lockscreen));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Attaches and resets the view for one lock mode (0 keypad, 1 pattern, 2 text field, 4
     * fingerprint), reusing cached views. It first sets up the background image or camera surface,
     * then picks or builds the mode view, re-applies preferences to it, adds status-bar padding,
     * icon, hint and clock, the ad overlay and fingerprint listening, and finally applies any
     * attempt restriction. Requires init to have set context, rootLayout and passwordRecord.
     */
    public final void showLockView(int lockMode, boolean isAnimated) {
        boolean showPreview;
        int previewSize;
        // Every background choice except the front-camera one uses an image view; the front-camera
        // choice shows the camera preview as the background instead.
        String lockBack = AppPreferences.getInstance(context).getLockBack();
        if (!lockBack.equals(context.getString(R.string.array_item_lock_back_front_camera_value))) {
            try {
                // The background view is built and added once. Later calls change it only for the
                // gallery option, and then only when the list k returned through d_2.l() holds
                // more than one item, in which case n is asked for a drawable again.
                if (backgroundImage == null) {
                    backgroundImage = LockViewFactory.getInstance(context).createBackgroundView(context);
                    LockViewFactory.getInstance(context).applyBackgroundStyle(backgroundImage, AppPreferences.getInstance(context).getLockScreenBackgroundScaleType(), AppPreferences.getInstance(context).getLockScreenBackgroundColor());
                    if (lockBack.equals(context.getString(R.string.array_item_lock_back_wallpaper_value))) {
                        backgroundImage.setImageDrawable(androidx.activity.result.d_2.l().j(context));
                    } else if (lockBack.equals(context.getString(R.string.array_item_lock_back_gallary_value))) {
                        backgroundImage.setImageDrawable(androidx.activity.result.d_2.l().n(context));
                    } else if (lockBack.equals(context.getString(R.string.array_item_lock_back_single_color_value))) {
                        backgroundImage.setImageDrawable(androidx.activity.result.d_2.l().i(context, (Integer) AppPreferences.getInstance(context).values.get(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_single_color)));
                    }
                    rootLayout.addView(backgroundImage, new ViewGroup.LayoutParams(-1, -1));
                } else if (lockBack.equals(context.getString(R.string.array_item_lock_back_gallary_value))) {
                    List pictures = (List) androidx.activity.result.d_2.l().k;
                    if ((pictures != null ? pictures.size() : 0) > 1) {
                        backgroundImage.setImageDrawable(androidx.activity.result.d_2.l().n(context));
                    }
                }
            } catch (Throwable th) {
                // Any failure while building the background, including running out of memory, only
                // shows this toast; the lock view is still set up below.
                Toast.makeText(context, R.string.toast_out_of_memory_text, Toast.LENGTH_LONG).show();
            }
            // previewSize is used as both width and height of the camera surface: -1 fills the
            // parent for the camera background, while 1 makes a one-pixel surface.
            showPreview = false;
            previewSize = 0;
        } else {
            showPreview = true;
            previewSize = -1;
        }
        // the intruder observer needs a tiny preview surface for the camera
        if (!showPreview && AppPreferences.getInstance(context).isObserverEnabled() && (AppPreferences.getInstance(context).isObserverTakingVideo() || AppPreferences.getInstance(context).isObserverTakingPictures())) {
            showPreview = true;
            previewSize = 1;
        }
        // The surface is created once and inserted at index 0 so it stays beneath the background
        // and lock views; when neither the background nor the observer needs it, it is removed and
        // the field cleared so a later call can build it again.
        if (showPreview) {
            if (cameraPreview == null) {
                cameraPreview = new SurfaceView(context);
                SurfaceHolder holder = cameraPreview.getHolder();
                holder.addCallback(new CameraSurfaceCallback(this));
                holder.setType(3);
                cameraPreview.setLayoutParams(new FrameLayout.LayoutParams(previewSize, previewSize));
                rootLayout.addView(cameraPreview, 0);
            }
        } else if (cameraPreview != null) {
            rootLayout.removeView(cameraPreview);
            cameraPreview = null;
        }
        boolean isEntireLock = false;
        if (lockSource == 6) {
            isEntireLock = true;
        }
        boolean isAdsUserState = AdConfig.getInstance(context).isAdsUserState(context);
        Point screenSize = b81.D(context);
        // Every option that changes the built layout goes into the key. For example, pattern mode
        // with one-handed size off, not an entire lock, emergency button on, ads state on, in
        // portrait gives "1#false#false#true#true#1", while the same in landscape ends in "#2" and
        // gets its own cached view.
        String viewKey = String.valueOf(lockMode) + "#" + ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size))).booleanValue() + "#" + isEntireLock + "#" + ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_home_lock_emergency_call_button))).booleanValue() + "#" + isAdsUserState + "#" + (screenSize.x < screenSize.y ? 1 : 2);
        View view = (View) viewCache.get(viewKey);
        // Listeners are attached only when a view is first built. addTextChangedListener adds a
        // watcher instead of replacing one, so wiring a cached view again would leave it with
        // duplicate watchers.
        if (view == null) {
            FrameLayout newView = LockViewFactory.getInstance(context).createLockView(context, lockMode, isEntireLock, isAdsUserState);
            view = newView;
            if (lockMode == 0) {
                PasswordView passwordView = (PasswordView) view.findViewById(R.id.password_view);
                passwordView.setupKeypad((Integer) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_theme_password)), AppPreferences.getInstance(context).isPatternVibrationEnabled(), !AppPreferences.getInstance(context).isRemovingClickEffect(), ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_random_password_key))).booleanValue());
                passwordView.setOnPasswordKeypadListener(new KeypadInputListener(1, this));
                PasswordTextView passwordTextView = (PasswordTextView) view.findViewById(R.id.text_password);
                if (passwordTextView != null && !((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_box))).booleanValue()) {
                    passwordTextView.setVisibility(View.INVISIBLE);
                }
            } else if (lockMode == 1) {
                LockPatternView lockPatternView = (LockPatternView) view.findViewById(R.id.pattern_view);
                lockPatternView.setOnPatternListener(new AdStateListener(this, lockPatternView, 15));
                View changePasswordButton = view.findViewById(R.id.change_password_btn);
                if (changePasswordButton != null) {
                    if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_btn))).booleanValue()) {
                        changePasswordButton.setOnClickListener(new ClickActionListener(this, 1));
                    } else {
                        changePasswordButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (lockMode == 2) {
                EditText editText = (EditText) view.findViewById(R.id.password_edit);
                editText.addTextChangedListener(new PasswordTextWatcher(1, this));
                editText.setOnKeyListener(new EditTextEnterListener(this, newView));
                editText.setOnEditorActionListener(new PasswordEditorActionListener(1, this));
            } else if (lockMode == 4) {
                View fingerprintIcon = view.findViewById(R.id.fingerprint_info_im);
                // The small fingerprint icon is hidden when the entry uses the system biometric
                // prompt or when its decorating preference is off.
                fingerprintIcon.setVisibility((passwordRecord.biometricEnabled || !((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_fingerprint_icon))).booleanValue()) ? View.GONE : View.VISIBLE);
                View changePasswordButton = view.findViewById(R.id.change_password_btn);
                if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_in_fingerprint_btn))).booleanValue()) {
                    changePasswordButton.setOnClickListener(new ClickActionListener(this, 4));
                } else {
                    changePasswordButton.setVisibility(View.INVISIBLE);
                }
                // The whole fingerprint view is made clickable so that a tap anywhere reaches
                // DialogViewClickListener with code 2.
                view.setClickable(true);
                view.setOnClickListener(new DialogViewClickListener(this, view, 2));
            }
            viewCache.put(viewKey, view);
        }
        // Only when the mode view actually changes are the overlays of the old one cleared and the
        // old view removed, so at most one mode view is attached to rootLayout.
        if (view != contentView) {
            if (contentView != null) {
                clearOverlayViews();
                rootLayout.removeView(contentView);
            }
            contentView = (ViewGroup) view;
            rootLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
        }
        // The steps below run on every show, cached or not, so that preferences changed since the
        // view was built take effect and no earlier input is left behind.
        if (lockMode == 0) {
            clearPasswordText(false);
            PasswordView passwordView2 = (PasswordView) contentView.findViewById(R.id.password_view);
            // When random keys are on, the keys are shuffled again on every show; when the option
            // is off but the keys are still shuffled from before, they are put back in order.
            if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_random_password_key))).booleanValue()) {
                passwordView2.settingKeyButton(true);
            } else if (passwordView2.keysShuffled) {
                passwordView2.settingKeyButton(false);
            }
            // Equal values mean the keys disagree with the preference, so they are flipped: the
            // click effect removed (true) while key backgrounds are still on (true) turns the
            // backgrounds off, and the reverse turns them on.
            if (passwordView2.keyBackgroundEnabled == AppPreferences.getInstance(context).isRemovingClickEffect()) {
                passwordView2.settingKeyBackground(!AppPreferences.getInstance(context).isRemovingClickEffect());
            }
            passwordView2.setVibrationFeedback(AppPreferences.getInstance(context).isPatternVibrationEnabled());
        } else if (lockMode == 1) {
            LockPatternView lockPatternView2 = (LockPatternView) contentView.findViewById(R.id.pattern_view);
            // Grid size, theme, vibration and stealth mode are pushed on every show, and
            // clearPattern removes any pattern left from the last session.
            lockPatternView2.setGridSize(AppPreferences.getInstance(context).getPatternSizeWidth(), AppPreferences.getInstance(context).getPatternSizeHeight());
            lockPatternView2.setTheme((Integer) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_theme_pattern)));
            lockPatternView2.clearPattern();
            lockPatternView2.setTactileFeedbackEnabled(AppPreferences.getInstance(context).isPatternVibrationEnabled());
            lockPatternView2.setInStealthMode(((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_stealth_enable))).booleanValue());
        } else if (lockMode == 2) {
            // Inside an activity in the ads state, the screen is pinned to portrait; an
            // IllegalStateException from that request is ignored.
            if (fromActivity && AdConfig.getInstance(context).isAdsUserState(context)) {
                try {
                    ((Activity) context).setRequestedOrientation(1);
                } catch (IllegalStateException e) {
                }
            }
            EditText editText2 = (EditText) contentView.findViewById(R.id.password_edit);
            // The field is emptied on each show, and the OK button's layout is hidden only when
            // its decorating preference is off and that layout exists in the view.
            editText2.setText("");
            View root;
            View okLayout;
            if (!((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_ok_btn))).booleanValue() && (root = contentView) != null && (okLayout = root.findViewById(R.id.pw_box_ok_layout)) != null) {
                okLayout.setVisibility(View.INVISIBLE);
            }
            editText2.requestFocus();
            // In a window the keyboard is requested directly. In an activity the window's soft
            // input mode is set first and the keyboard is then requested with flag 2, because
            // focus alone does not raise it there.
            if (!fromActivity) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText2, 0);
            }
            if (fromActivity) {
                ((Activity) context).getWindow().setSoftInputMode(5);
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText2, 2);
            }
        } else if (lockMode == 4) {
            // The fingerprint title is emptied, and a biometric confirm layout left from an
            // earlier attempt is removed, so each show starts without an old message.
            TextView textView = (TextView) contentView.findViewById(R.id.fingerprint_info_titel);
            if (textView != null) {
                textView.setText("");
            }
            View confirmLayout = contentView.findViewById(R.id.biometric_confirm_main_layout);
            if (confirmLayout != null) {
                contentView.removeView(confirmLayout);
            }
        }
        try {
            // Inside an activity the padding is applied through b81.e; in a window the content
            // view gets a top padding equal to b81.G(context).
            if (isStatusBarTransparent()) {
                if (fromActivity) {
                    b81.e((Activity) context, contentView);
                } else {
                    contentView.setPadding(0, b81.G(context), 0, 0);
                }
            }
            updateAppIcon(lockMode);
            // Only the keypad and text modes show the password hint; the other modes use the same
            // text view for the app name in updateAppIcon.
            if (lockMode == 0 || lockMode == 2) {
                updateHintText();
            }
            // For lock source 6 the clock and date widget is filled and the emergency call button
            // is wired; a failure in any of these steps only shows the out-of-memory toast.
            if (lockSource == 6) {
                updateClock();
                ImageButton imageButton = (ImageButton) contentView.findViewById(R.id.lock_emergency_call_btn);
                if (imageButton != null) {
                    imageButton.setOnClickListener(new ClickActionListener(this, 3));
                }
            }
        } catch (Throwable th2) {
            Toast.makeText(context, R.string.toast_out_of_memory_text, Toast.LENGTH_LONG).show();
        }
        // The banner overlay is never added for lock source 6; for other sources attachOverlay is
        // told whether the fingerprint mode is showing.
        if (lockSource != 6) {
            attachOverlay(lockMode == 4);
        }
        // Fingerprint listening starts only when isAnimated is true; init passes false while the
        // screen is off. If starting fails, restoreFingerprintView shows the entry's own lock type
        // with isAnimated false, so this step cannot repeat itself.
        if (passwordRecord.fingerprintEnabled && isAnimated && !startFingerprintAuth()) {
            restoreFingerprintView();
        }
        // With an unlock restriction, disableInput blocks input once the remaining attempts are
        // below zero. A cached view can still be disabled from an earlier lockout while attempts
        // are left again; in that case enableInput turns it back on.
        if (AppPreferences.getInstance(context).hasUnlockRestriction()) {
            disableInput();
            if (UnlockAttemptTracker.getInstance(context).remainingAttempts >= 0 && !contentView.isEnabled()) {
                enableInput();
            }
        }
    }

    /**
     * Adds a vertical container above the lock view and starts a BannerAdManager in it, but only
     * for users in the ads state and only while no manager exists, so repeated calls do not stack
     * ads. The container copies the content view's top padding so it sits below the status bar
     * area. Any failure is swallowed without output.
     */
    public final void attachOverlay(boolean isLock) {
        try {
            if (AdConfig.getInstance(context).isAdsUserState(context) && bannerAd == null) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(1);
                linearLayout.setId(R.id.layout_in_lockscreen);
                linearLayout.setPadding(0, contentView.getPaddingTop(), 0, 0);
                rootLayout.addView(linearLayout);
                bannerAd = new BannerAdManager(context, linearLayout, passwordRecord.lockType);
                // Only for a text-password lock in its own window, outside the fingerprint mode,
                // below SDK 23 and not fullscreen, is the ad width set to the b81.G value.
                if (!fromActivity && !isLock && passwordRecord.lockType == 2 && Build.VERSION.SDK_INT < 23 && !AppPreferences.getInstance(context).isLockScreenFullScreen()) {
                    bannerAd.adWidth = b81.G(context);
                }
                bannerAd.loadNext();
                AdConfig instance = AdConfig.getInstance(context);
                // The rewarded-ad listener (code 14) is attached only when the ad configuration
                // allows rewarded ads on the lock screen and the ad decorating preference is on.
                if (instance.rewardedInLockscreen && ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_ad))).booleanValue()) {
                    bannerAd.listener = new AdStateListener(this, linearLayout, 14);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Swaps the app icon for a warning icon, posts a TaskRunnable for it, and dims the icon's
     * background to alpha 96 of 255, about 38 percent. The icon becomes clickable with
     * ClickActionListener code 2; clearOverlayViews restores alpha 255 and removes the click
     * handling.
     */
    public final void setupWarningIcon() {
        ImageView imageView;
        if (contentView != null && (imageView = (ImageView) contentView.findViewById(R.id.info_image_imageview)) != null) {
            imageView.setImageResource(R.drawable.ic_warning_main);
            handler.post(new TaskRunnable(this, 10, imageView));
            ImageView imageView2 = (ImageView) contentView.findViewById(R.id.info_image_back_imageview);
            if (imageView2 != null) {
                Drawable background = imageView2.getBackground();
                if (background != null) {
                    background.setAlpha(96);
                }
            }
            imageView.setClickable(true);
            imageView.setOnClickListener(new ClickActionListener(this, 2));
        }
    }

    /**
     * Returns 4, the fingerprint view, when the entry has fingerprint on and the fingerprint lock
     * screen preference is enabled; otherwise the entry's own lockType. For example, a pattern
     * entry (1) with fingerprint on but the preference off stays at 1.
     */
    public final int getLockMode() {
        return (passwordRecord.fingerprintEnabled && ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_enable_fingerprint_lockscreen))).booleanValue()) ? 4 : passwordRecord.lockType;
    }

    /**
     * Replaces the lock view with a fake force-close message built from the app's label. Inside an
     * activity it uses a black FrameLayout and an AlertDialog; in a window it uses the inflated
     * applock_view. Both paths put touchHoldListener, which wraps UnlockRunnable, on the OK
     * button. Because contentView is replaced, a later showLockView sees a different view and adds
     * the cached lock view again.
     */
    public final void showFakeLockDialog() {
        String label = AppListCache.getInstance(context).getLabel(context, packageName, null);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean showHint = defaultSharedPreferences.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_show_fake_lock_hint), true);
        String message = String.format(context.getString(R.string.dialog_title_force_close_text), label);
        // The hint line is appended while the show_fake_lock_hint preference is true, which is its
        // default; it is filled with the OK button's label, so the message holds the force-close
        // text, a blank line and then the hint.
        String text = showHint ? String.valueOf(message) + "\n\n" + String.format(context.getString(R.string.dialog_title_lock_hint), context.getString(R.string.dialog_ok)) : message;
        UnlockRunnable dismissTask = new UnlockRunnable(this, showHint, defaultSharedPreferences);
        TouchHoldListener touchHoldListener = new TouchHoldListener(this, dismissTask);
        if (contentView != null) {
            rootLayout.removeView(contentView);
        }
        if (fromActivity) {
            contentView = new FrameLayout(context);
            contentView.setBackgroundColor(-16777216);
            rootLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
            if (isStatusBarTransparent()) {
                b81.e((Activity) context, contentView);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setMessage(text);
            builder.setPositiveButton(R.string.dialog_ok, new DialogClickListener(this, 0));
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            try {
                dialog.show();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Button -1 is the dialog's positive button, which exists only after show. The touch
            // listener goes on it alongside the click listener, and the key listener handles the
            // back key.
            dialog.getButton(-1).setOnTouchListener(touchHoldListener);
            dialog.setOnKeyListener(new BackKeyListener(this));
            return;
        }
        contentView = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.applock_view, null);
        contentView.setBackgroundColor(-16777216);
        // The message panel is given the width from getLockWidth, so it follows screen orientation
        // like the forgot-password panel.
        contentView.findViewById(R.id.fake_view_layout).getLayoutParams().width = getLockWidth(context);
        ((TextView) contentView.findViewById(R.id.fake_message_text)).setText(text);
        Button btn = (Button) contentView.findViewById(R.id.fake_ok_button);
        btn.setOnClickListener(new ClickActionListener(this, 0));
        btn.setOnTouchListener(touchHoldListener);
        rootLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * fingerprint_info_titel exists only in the fingerprint view, so its presence tells that the
     * fingerprint mode is showing. In that case the entry's own lock type is shown without
     * restarting fingerprint listening.
     */
    public final void restoreFingerprintView() {
        if (contentView != null && contentView.findViewById(R.id.fingerprint_info_titel) != null) {
            showLockView(passwordRecord.lockType, false);
        }
    }

    /**
     * Starts fingerprint listening and returns true when listening was started or treated as
     * started, false otherwise; showLockView falls back to the entry's own lock type on false. The
     * system biometric prompt is tried first, then the Samsung helper when its preference is on,
     * then FingerprintManager on SDK 23 and above.
     */
    public final boolean startFingerprintAuth() {
        // In a window where BackgroundActivity.isWorkaroundNeeded() is true, that activity is
        // started and retryTask is posted 300 ms later through TaskRunnable. This runs before, and
        // independent of, whichever branch below is taken.
        if (!fromActivity && BackgroundActivity.isWorkaroundNeeded()) {
            Context context2 = this.context;
            LockActionRunnable retryTask = new LockActionRunnable(this, 2);
            Intent intent2 = new Intent(context2, BackgroundActivity.class);
            intent2.setFlags(268435456);
            context2.startActivity(intent2);
            new Handler().postDelayed(new TaskRunnable(context2, retryTask, 9), 300L);
        }
        if (passwordRecord.biometricEnabled && Build.VERSION.SDK_INT >= 28) {
            // cancelFingerprint always clears cancelSignal, so the check below holds and a new
            // prompt is built and shown on each call of this branch.
            cancelFingerprint();
            if (cancelSignal == null) {
                cancelSignal = new CancellationSignal();
                Api28Impl.prepareBiometricPrompt();
                BiometricPrompt.Builder negativeButton = Api28Impl.newBiometricPromptBuilder(context).setTitle(context.getString(R.string.unlock_text)).setNegativeButton(context.getString(R.string.dialog_cancel), context.getMainExecutor(), new DialogClickListener(this, 1));
                try {
                    // setConfirmationRequired is found by reflection; where the builder lacks the
                    // method, the exception is printed and the prompt keeps its default.
                    BiometricPrompt.Builder.class.getMethod("setConfirmationRequired", new Class[]{Boolean.TYPE}).invoke(negativeButton, new Object[]{false});
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                negativeButton.build().authenticate(cancelSignal, context.getMainExecutor(), new BiometricAuthCallback(this));
            }
            return true;
        } else if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api))).booleanValue()) {
            cancelFingerprint();
            SamsungFingerprintHelper samsungFingerprintHelper = new SamsungFingerprintHelper();
            try {
                samsungFingerprintHelper.initialize(context);
                if (!samsungFingerprintHelper.isFingerprintSupported()) {
                    return false;
                }
                try {
                    samsungFingerprint = new FingerprintHelper(context);
                    if (!samsungFingerprint.hasRegisteredFingerprints()) {
                        return false;
                    }
                    try {
                        samsungCallback = new SamsungFingerprintListener(this);
                        if (samsungFingerprint != null) {
                            samsungFingerprint.startListening(samsungCallback);
                        }
                    } catch (UnsupportedOperationException | FingerprintNotSupportedException | SecurityException e) {
                        // still reported as started
                    } catch (IllegalStateException e) {
                        try {
                            if (((KeyguardManager) context.getSystemService("keyguard")).isKeyguardSecure()) {
                                context.registerReceiver(new LockReceiver(this, 1), new IntentFilter("android.intent.action.USER_PRESENT"));
                            }
                        } catch (UnsupportedOperationException | FingerprintNotSupportedException | SecurityException e2) {
                            return false;
                        }
                    }
                    return true;
                } catch (IllegalStateException e) {
                    if (((KeyguardManager) context.getSystemService("keyguard")).isKeyguardSecure()) {
                        context.registerReceiver(new LockReceiver(this, 2), new IntentFilter("android.intent.action.USER_PRESENT"));
                    }
                    return false;
                }
            } catch (BiometricException | UnsupportedOperationException | FingerprintNotSupportedException | SecurityException e) {
                return false;
            } catch (IllegalStateException e) {
                if (((KeyguardManager) context.getSystemService("keyguard")).isKeyguardSecure()) {
                    context.registerReceiver(new LockReceiver(this, 3), new IntentFilter("android.intent.action.USER_PRESENT"));
                }
                return false;
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            // The result is whether fingerprints are enrolled, even when a listening session from
            // an earlier call is still active and no new one starts; a NullPointerException from
            // authenticate is ignored.
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            boolean isHardwareDetected = fingerprintManager != null && fingerprintManager.isHardwareDetected();
            if (!isHardwareDetected) {
                return false;
            }
            boolean hasEnrolled = fingerprintManager.hasEnrolledFingerprints();
            if (hasEnrolled && cancelSignal == null) {
                cancelSignal = new CancellationSignal();
                fingerprintCallback = new FingerprintCallback(this, fingerprintManager);
                try {
                    Api23Impl.authenticate(fingerprintManager, this.cancelSignal, this.fingerprintCallback);
                } catch (NullPointerException e11) {
                }
            }
            return hasEnrolled;
        }
    }

    /**
     * Stops both kinds of listening and nulls both handles so the next start creates fresh ones.
     * Errors from cancelling are ignored or printed, so this is safe to call when nothing is
     * listening.
     */
    public final void cancelFingerprint() {
        if (samsungFingerprint != null) {
            try {
                samsungFingerprint.cancelListening();
            } catch (Exception e) {
            }
            samsungFingerprint = null;
        }
        if (cancelSignal != null) {
            try {
                cancelSignal.cancel();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            cancelSignal = null;
        }
    }

    /**
     * Runs after a correct entry: it updates ad and reward state, refills the attempt budget,
     * marks the unlock for the intruder log, then acts on lockSource. Sources 0 and 2 return
     * early; every other value, including ones with no branch, finishes the activity when running
     * inside one.
     */
    public final void onPasswordCorrect() {
        AdConfig instance = AdConfig.getInstance(context);
        Context context2 = this.context;
        // In user state 2 a background AdFlagUpdater thread runs at priority 1, the lowest. In
        // state 3 the reward time is reset when AdConfig.isClockTampered reports a changed clock.
        if (instance.getUserState(context2) == 2) {
            Thread thread = new AdFlagUpdater(instance, context2);
            thread.setPriority(1);
            thread.start();
        } else if (instance.getUserState(context2) == 3 && AdConfig.isClockTampered(context2, instance.rewardTime)) {
            instance.resetRewardTime(context2);
        }
        // A correct entry refills remainingAttempts to maxAttempts and zeroes attemptCount, so the
        // next lockout starts at the shortest delay.
        if (AppPreferences.getInstance(context).hasUnlockRestriction()) {
            UnlockAttemptTracker tracker = UnlockAttemptTracker.getInstance(context);
            tracker.remainingAttempts = tracker.maxAttempts;
            tracker.attemptCount = 0;
        }
        unlockSucceeded = true;
        // Source 0 registers a high-priority (999) receiver for the unlock response before sending
        // UNLOCK_PACKAGE with the package and whether the lock is a window. It then returns, so
        // the activity is not finished here.
        if (lockSource == 0) {
            IntentFilter intentFilter = new IntentFilter("com.selvabex.soft.action.ACTION_UNLOCK_RESPONSE");
            intentFilter.setPriority(999);
            context.registerReceiver(new LockReceiver(this, 0), intentFilter);
            Intent intent = new Intent("com.selvabex.soft.action.UNLOCK_PACKAGE");
            intent.putExtra("EXTRA_UNLOCK_PACKAGE", packageName);
            intent.putExtra("EXTRA_IS_SERVICE_LOCK_SCREEN", !fromActivity);
            context.sendBroadcast(intent);
            return;
        } else if (lockSource == 1) {
            Intent intent2 = new Intent(context, MainActivity.class);
            intent2.putExtra(context.getPackageName(), context.getPackageName());
            intent2.putExtra("EXTRA_PASSOWRD_CHECKING", false);
            context.startActivity(intent2);
        } else if (lockSource == 2) {
            LockActionRunnable restartTask = new LockActionRunnable(this, 0);
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_show_time_set), true)) {
                HomePreferenceActivity.showAutoRestartDialog((Activity) context, restartTask, false);
                return;
            }
            handler.post(restartTask);
            return;
        } else if (lockSource == 4) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            app.util.PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_allow_outgoing_calls, edit, true);
            try {
                Intent intent3 = new Intent("android.intent.action.CALL", Uri.parse("tel:" + intent.getStringExtra("EXTRA_PHONE_NUMBER")));
                intent3.putExtra("android.phone.extra.calltype", intent.getIntExtra("android.phone.extra.calltype", 1));
                if (intent.getIntExtra("android.phone.extra.calltype", 1) == 2) {
                    intent3.putExtra("videocall", true);
                }
                context.startActivity(intent3);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (lockSource == 5) {
            Intent intent4 = new Intent(context, LockBaseActivity.class);
            intent4.setFlags(335544320);
            context.startActivity(intent4);
        } else if (lockSource == 6) {
            context.sendBroadcast(new Intent("com.selvabex.soft.action.UNLOCK_ENTIRE_LOCK"));
            entireLockActive = false;
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            if (b81.h(keyguardManager)) {
                keyguardManager.exitKeyguardSecurely(new KeyguardExitListener());
            }
        } else if (lockSource == 7) {
            Intent intent5 = new Intent(context, ManageSpaceActivity.class);
            int i = ManageSpaceActivity.DEFAULT_MODE;
            intent5.putExtra("EXTRA_PASS_PASSWORD", true);
            intent5.setFlags(335544320);
            context.startActivity(intent5);
        } else if (lockSource == 8) {
            context.sendBroadcast(new Intent("com.selvabex.soft.action.UNLOCK_INCOMING_CALL"));
        } else if (lockSource == 11) {
            ((Activity) context).setResult(-1);
        } else if (lockSource == 12) {
            ((Service) context).stopSelf();
        } else if (lockSource == 13) {
            try {
                new File(context.getCacheDir(), "wifi_lock_key").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(intent.getBooleanExtra("EXTRA_WIFI_LOCK_ENABLE", true));
        } else if (lockSource == 14) {
            try {
                new File(context.getCacheDir(), "bluetooth_lock_key").createNewFile();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (intent.getBooleanExtra("EXTRA_BLUETOOTH_LOCK_ENABLE", true)) {
                defaultAdapter.enable();
            } else {
                defaultAdapter.disable();
            }
        }
        // Inside an activity the lock finishes with no transition animation.
        if (fromActivity) {
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Shakes the view that shows the input: the PIN text for type 0, the text field for type 2,
     * and the message text otherwise. It then either spends one restricted attempt or counts a
     * plain failure, and always counts the failure for the observer.
     */
    public final void onPasswordWrong() {
        int type = passwordRecord.lockType;
        View view;
        if (type == 0) {
            view = contentView.findViewById(R.id.text_password);
        } else if (type == 2) {
            view = contentView.findViewById(R.id.password_edit);
        } else {
            view = contentView.findViewById(R.id.info_msg_text);
        }
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
            animation.setAnimationListener(new AnimationActionListener(0, this));
            view.startAnimation(animation);
        }
        if (AppPreferences.getInstance(context).hasUnlockRestriction()) {
            UnlockAttemptTracker.getInstance(context).remainingAttempts--;
            disableInput();
        } else if (++failedAttempts % 5 == 0) {
            showForgotPassword();
        }
        triggerObserver(false);
    }

    /**
     * Starts a fresh observer record stamped with the current time and resets the session counters
     * and the saved volume, but only when the observer is enabled; otherwise the old values stay.
     */
    public final void createLog() {
        if (AppPreferences.getInstance(context).isObserverEnabled()) {
            observerRecord = new ObserverRecord();
            observerRecord.startTime = System.currentTimeMillis();
            unlockCount = 0;
            unlockSucceeded = false;
            observerTriggerCount = 0;
            savedVolume = -100;
        }
    }

    /**
     * Hands the session record to CameraWorkerThread code 2 when it should be kept, which requires
     * pictures or video to be on, the observer enabled and a record present. A record is kept once
     * triggerObserver marked it, or when the unlock succeeded and the success-log preference is
     * on; it is then given its end time, app label and trigger count.
     */
    public final void saveIntruderLog() {
        if (AppPreferences.getInstance(context).isObserverTakingPictures() || AppPreferences.getInstance(context).isObserverTakingVideo()) {
            if (AppPreferences.getInstance(context).isObserverEnabled() && observerRecord != null) {
                observerRecord.success = unlockSucceeded;
                if (observerRecord.success && ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_success_log))).booleanValue()) {
                    observerRecord.shouldSave = true;
                }
                if (observerRecord.shouldSave) {
                    observerRecord.endTime = System.currentTimeMillis();
                    observerRecord.appName = AppListCache.getInstance(context).getLabel(context, packageName, null);
                    observerRecord.failCount = observerTriggerCount;
                    new CameraWorkerThread(this, 2).start();
                }
            }
        }
    }

    /**
     * Synchronized with stopRecording so that camera worker threads and the UI thread do not
     * release the same camera twice; afterwards camera is null and the next user opens it again.
     */
    public final synchronized void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Starts a video of at most 30 s from the camera into the observer folder when no recording
     * runs yet. The camera is opened if needed and unlocked before MediaRecorder takes it; any
     * failure while configuring returns without recording. A recording needs the surface from
     * showLockView for its preview.
     */
    public final void startRecording() {
        if (recorder == null) {
            if (camera == null && (camera = openFrontCamera()) == null) {
                return;
            }
            try {
                camera.unlock();
                recorder = new MediaRecorder();
                recorder.setCamera(camera);
                recorder.setAudioSource(0);
                recorder.setVideoSource(0);
                recorder.setProfile(CamcorderProfile.get(cameraId, 1));
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
            try {
                // Only in portrait (configuration orientation 1) is a rotation hint set: camera id
                // 1 gets 270 and other ids 90, and one device model named in the code swaps the
                // two values.
                if (context.getResources().getConfiguration().orientation == 1) {
                    if (cameraId == 1) {
                        if (Build.MODEL.equals("Nexus 6")) {
                            recorder.setOrientationHint(90);
                        } else {
                            recorder.setOrientationHint(270);
                        }
                    } else if (Build.MODEL.equals("Nexus 6")) {
                        recorder.setOrientationHint(270);
                    } else {
                        recorder.setOrientationHint(90);
                    }
                }
            } catch (Throwable th) {
            }
            try {
                // The file name is the record's start time plus "#1". For example, a start time of
                // 12345 gives PHOTO_DIR + "/12345#1".
                String str = String.valueOf(ObserverMainActivity.PHOTO_DIR) + "/" + observerRecord.startTime + "#" + 1;
                recorder.setOutputFile(str);
                try {
                    recorder.setMaxDuration(30000);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                recorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());
                recorder.prepare();
                recorder.start();
                // The data item is added to the record only after start succeeded, so failed
                // recordings leave no entry to save.
                ObserverDataItem item = new ObserverDataItem();
                item.filePath = str;
                item.dataType = 1;
                item.cameraType = cameraId;
                observerRecord.pictures.add(item);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    /**
     * Stops and resets the recorder, releases it and locks the camera again so this process
     * regains it, all under the object's lock. releaseCamera and stopAlarm then run whether or not
     * a recording existed, so this also serves as the general stop for the observer's camera and
     * alarm.
     */
    public final void stopRecording() {
        synchronized (this) {
            if (recorder != null) {
                try {
                    recorder.stop();
                    recorder.reset();
                } catch (Throwable th) {
                }
                recorder.release();
                recorder = null;
                if (camera != null) {
                    camera.lock();
                }
            }
        }
        releaseCamera();
        stopAlarm();
    }

    /**
     * Uses camera id 1 when the device reports a front camera feature or when any camera's info
     * reports facing 1, and id 0 otherwise; the id is stored in cameraId for the orientation and
     * profile lookups. Any failure to open returns null.
     */
    public final Camera openFrontCamera() {
        try {
            int i2;
            if (context.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
                i2 = 1;
            } else {
                i2 = 0;
            }
            if (i2 == 0) {
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    if (1 == cameraInfo.facing) {
                        i2 = 1;
                        break;
                    }
                }
            }
            cameraId = i2;
            return Camera.open(i2);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Stops and frees the alarm and sets stream 3 back to savedVolume. savedVolume is not reset
     * here; createLog sets it to -100 for the next session.
     */
    public final void stopAlarm() {
        if (alarmPlayer != null) {
            alarmPlayer.stop();
            alarmPlayer.release();
            alarmPlayer = null;
            ((AudioManager) context.getSystemService("audio")).setStreamVolume(3, savedVolume, 0);
        }
    }

    /**
     * Starts a lock session and must run before the other methods, since they read context,
     * intent, lockSource and passwordRecord from it. It reads the launch extras, builds the root
     * layout on first use, sets up source 6 handling, resets counters and the observer record,
     * then shows either the fake dialog or the real lock.
     */
    public final void init(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        fromActivity = context instanceof Activity;
        lockSource = intent.getIntExtra("EXTRA_WHERE", 0);
        packageName = intent.getStringExtra("EXTRA_PACKAGE");
        // Without EXTRA_PACKAGE the lock is treated as guarding this app itself, so labels and
        // icons come from the own package.
        if (packageName == null) {
            packageName = this.context.getPackageName();
        }
        isFakeLock = intent.getBooleanExtra("EXTRA_IS_FAKE_LOCK", false);
        passwordRecord = AppLockManager.getInstance(this.context).findEntry(intent.getLongExtra("EXTRA_PASSWORD_ID", -1L));
        // The root layout is created only once and reused by later sessions, keeping the views
        // added to it in earlier sessions.
        if (rootLayout == null) {
            rootLayout = new KeyInterceptLayout(this, this.context);
            rootLayout.setBackgroundColor(-16777216);
        }
        boolean screenOn = true;
        // For source 6 with the screen off, a clock update is scheduled in 60 s and fingerprint
        // listening is held back by passing false to showLockView. A screen on/off receiver at
        // priority 999 is registered and later unregistered by release.
        if (lockSource == 6) {
            entireLockActive = true;
            if (!((PowerManager) this.context.getSystemService("power")).isInteractive()) {
                scheduleClockUpdate(60000L);
                screenOn = false;
            }
            screenReceiver = new LockReceiver(this, 4);
            IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.setPriority(999);
            this.context.registerReceiver(screenReceiver, intentFilter);
        }
        failedAttempts = 0;
        createLog();
        if (isFakeLock) {
            showFakeLockDialog();
        } else {
            showLockView(getLockMode(), screenOn);
        }
    }

    /**
     * Removes the previously scheduled clock task before posting a new one, so at most one
     * ClockUpdateRunnable is pending. The task gets the same delay it is posted with.
     */
    public final void scheduleClockUpdate(long delayMillis) {
        if (clockUpdateTask != null) {
            handler.removeCallbacks(clockUpdateTask);
        }
        handler.postDelayed(clockUpdateTask = new ClockUpdateRunnable(this, delayMillis), delayMillis);
    }

    /**
     * Counts a failure unless force is set and, on every interval-th count or when forced, marks
     * the record for saving and starts pictures, video and the alarm as configured. Example:
     * preference value 1 falls to the default interval of 3, so the 3rd and 6th failures trigger;
     * value 0 triggers on every failure.
     */
    public final void triggerObserver(boolean force) {
        if (AppPreferences.getInstance(context).isObserverEnabled()) {
            if (!force) {
                observerTriggerCount = observerTriggerCount + 1;
            }
            int i = observerTriggerCount;
            // number of failed attempts between two observer triggers
            int interval;
            switch (((Integer) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_trigger))).intValue()) {
                case 0:
                    interval = 1;
                    break;
                case 2:
                    interval = 5;
                    break;
                case 3:
                    interval = 7;
                    break;
                case 4:
                    interval = 10;
                    break;
                default:
                    interval = 3;
                    break;
            }
            if (i % interval == 0 || force) {
                // In a window where BackgroundActivity.isWorkaroundNeeded() is true, that activity
                // is started with EXTRA_FOR 1 before the camera threads run.
                if (!fromActivity && BackgroundActivity.isWorkaroundNeeded()) {
                    Intent intent = new Intent(context, BackgroundActivity.class);
                    intent.setFlags(268435456);
                    intent.putExtra("EXTRA_FOR", 1);
                    context.startActivity(intent);
                }
                if (observerRecord != null) {
                    observerRecord.shouldSave = true;
                }
                // Pictures use CameraWorkerThread code 0. Video (code 1) starts only when pictures
                // are off, so with both options on only pictures are taken.
                if (AppPreferences.getInstance(context).isObserverTakingPictures()) {
                    new CameraWorkerThread(this, 0).start();
                }
                if (AppPreferences.getInstance(context).isObserverTakingVideo() && !AppPreferences.getInstance(context).isObserverTakingPictures()) {
                    new CameraWorkerThread(this, 1).start();
                }
                ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_unlock_restriction))).booleanValue();
                // The alarm starts only when none is playing. It loops alarm.mp3 from the assets
                // on stream 3 at maximum volume after saving the original volume once, and posts
                // LockActionRunnable code 5 after 10 s. Any failure while setting it up is printed
                // and the alarm is skipped.
                if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_alarm))).booleanValue() && alarmPlayer == null) {
                    try {
                        alarmPlayer = new MediaPlayer();
                        AssetFileDescriptor openFd = context.getAssets().openFd("alarm.mp3");
                        alarmPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                        openFd.close();
                        alarmPlayer.setAudioStreamType(3);
                        alarmPlayer.setLooping(true);
                        alarmPlayer.prepare();
                        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                        if (savedVolume == -100) {
                            savedVolume = audioManager.getStreamVolume(3);
                        }
                        audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3), 0);
                        alarmPlayer.start();
                        handler.postDelayed(new LockActionRunnable(this, 5), 10000L);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Appends one character while the PIN holds fewer than 8. With auto-checking on, a match
     * unlocks immediately and a mismatch counts as wrong only once 8 characters are reached. For
     * example, with password "1234", typing 1, 2, 3, 4 unlocks on the fourth key, while a wrong
     * 8-digit entry fails on the eighth.
     */
    public final void onKeyPressed(String key) {
        PasswordTextView passwordTextView = (PasswordTextView) contentView.findViewById(R.id.text_password);
        if (passwordTextView != null && passwordTextView.getText().length() < 8) {
            passwordTextView.appendChar(key.charAt(0));
            if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_auto_password_checking))).booleanValue()) {
                String password = passwordRecord.password;
                String text = passwordTextView.getText();
                if (text.equals(password)) {
                    onPasswordCorrect();
                } else if (text.length() >= 8) {
                    onPasswordWrong();
                }
            }
        }
    }

    /**
     * Compares the entered input with the stored password by exact string equality and routes to
     * the success or failure handler.
     */
    public final void checkPassword(String password, String input) {
        if (input.equals(password)) {
            onPasswordCorrect();
        } else {
            onPasswordWrong();
        }
    }

    /**
     * Every lock source except 6 is treated as having a transparent status bar; for source 6 the
     * home-lock preference decides.
     */
    public final boolean isStatusBarTransparent() {
        return lockSource != 6 || ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_home_lock_transparent_notification_bar))).booleanValue();
    }

    /**
     * Fills the icon with a Wi-Fi or Bluetooth icon for sources 13 and 14 (always shown), or with
     * the guarded app's icon (falling back to a default) when the app-icon preference is on, and
     * shows the icon backing when its own preference is on. For modes 1, 3 and 4 the message line
     * shows the app label, or this app's name when there is none.
     */
    public final void updateAppIcon(int lockMode) {
        if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon))).booleanValue() || lockSource == 13 || lockSource == 14) {
            View findViewById;
            ImageView imageView = (ImageView) contentView.findViewById(R.id.info_image_imageview);
            if (imageView != null) {
                Drawable icon;
                if (lockSource == 13) {
                    icon = context.getResources().getDrawable(R.drawable.ic_lock_wifi);
                } else if (lockSource == 14) {
                    icon = context.getResources().getDrawable(R.drawable.ic_lock_bluetooth);
                } else {
                    icon = AppListCache.getInstance(context).getIcon(context, packageName, null, true);
                    if (icon == null) {
                        icon = context.getResources().getDrawable(R.drawable.ic_app_default);
                    }
                }
                imageView.setImageDrawable(icon);
            }
            if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon_back))).booleanValue() && contentView != null) {
                findViewById = contentView.findViewById(R.id.info_image_back_imageview);
                if (findViewById != null) {
                    findViewById.setVisibility(0);
                }
            }
        }
        if ((lockMode == 1 || lockMode == 3 || lockMode == 4) && ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_name))).booleanValue()) {
            TextView textView = (TextView) contentView.findViewById(R.id.info_msg_text);
            if (textView != null) {
                String label = AppListCache.getInstance(context).getLabel(context, packageName, null);
                if (label == null) {
                    label = context.getString(R.string.app_name);
                }
                textView.setText(label);
            }
        }
    }

    /**
     * Requests exactly one preview frame from the open camera and passes ignoreFrame to the
     * callback; without an open camera nothing happens.
     */
    public final void requestPreviewFrame(boolean ignoreFrame) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new PreviewFrameCallback(this, ignoreFrame));
        }
    }

    /**
     * Opens the rewarded-ad activity and tells it whether the lock runs in an activity and that it
     * comes from the lock screen.
     */
    public final void showRewardedAd() {
        Intent intent = new Intent(context, RewardedAdActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("EXTRA_IS_FROM_ACTIVITY", fromActivity);
        intent.putExtra("EXTRA_IS_FROM_LOCKSCREEN", true);
        context.startActivity(intent);
    }

    /**
     * Removes overlay panels and resets the warning state set by setupWarningIcon. The
     * password-confirm panel is removed only in window mode, since in an activity that prompt is a
     * system dialog. The icon loses its click handling and is cleared when the app-icon preference
     * is off, and its backing returns to full alpha.
     */
    public final void clearOverlayViews() {
        if (!fromActivity && rootLayout != null) {
            View findViewById = rootLayout.findViewById(R.id.password_confirm_dialog_view);
            if (findViewById != null) {
                rootLayout.removeView(findViewById);
            }
        }
        if (!(rootLayout == null || contentView == null)) {
            ImageView imageView = (ImageView) contentView.findViewById(R.id.info_image_imageview);
            if (imageView != null) {
                imageView.setClickable(false);
                imageView.setOnClickListener(null);
                if (!((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon))).booleanValue()) {
                    imageView.setImageDrawable(null);
                }
            }
            ImageView imageView2 = (ImageView) contentView.findViewById(R.id.info_image_back_imageview);
            if (imageView2 != null) {
                Drawable background = imageView2.getBackground();
                if (background != null) {
                    background.setAlpha(255);
                }
            }
            View findViewById2 = rootLayout.findViewById(R.id.notice_enable_accessibility_dialog_view);
            if (findViewById2 != null) {
                rootLayout.removeView(findViewById2);
            }
        }
    }

    /**
     * Shows the stored hint when the hint preference is on; otherwise the message line is removed
     * from layout for keypad locks and only made invisible for other types, so their layout keeps
     * its place.
     */
    public final void updateHintText() {
        TextView textView = (TextView) contentView.findViewById(R.id.info_msg_text);
        if (textView != null) {
            if (((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_hint))).booleanValue()) {
                textView.setText(passwordRecord.passwordHint);
            } else {
                textView.setVisibility(passwordRecord.lockType == 0 ? View.GONE : View.INVISIBLE);
            }
        }
    }

    /**
     * Ends a session: it closes the background workaround activity, stops fingerprint listening,
     * saves the intruder log while unlockSucceeded still holds this session's result, drops every
     * pending handler task so no alarm, clock or reset task runs later, removes ads, unregisters
     * the screen receiver and clears overlays.
     */
    public final void release() {
        if (!fromActivity && BackgroundActivity.isWorkaroundNeeded()) {
            Activity activity = BackgroundActivity.instance;
            if (activity != null) {
                activity.finish();
            }
        }
        cancelFingerprint();
        saveIntruderLog();
        handler.removeCallbacksAndMessages(null);
        removeLockLayout();
        if (screenReceiver != null) {
            try {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        clearOverlayViews();
        try {
            // reload the wallpaper background when the system wallpaper has changed
            if (AppPreferences.getInstance(context).getLockBack().equals(context.getString(R.string.array_item_lock_back_wallpaper_value))
                    && ((CenteredBitmapDrawable) backgroundImage.getDrawable()).bitmap != ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap()) {
                // The cached wallpaper drawable is cleared before asking for it again, so the new
                // system wallpaper is loaded instead of the stored one.
                androidx.activity.result.d_2.l().j = null;
                backgroundImage.setImageDrawable(androidx.activity.result.d_2.l().j(context));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Offers a password reset only for the entry with id -1. Inside an activity it uses a system
     * AlertDialog; in a window it adds an inflated panel to rootLayout whose confirm, cancel and
     * outside-tap clicks are wired to the listeners below.
     */
    public final void showForgotPassword() {
        if (passwordRecord.passwordId == -1L) {
            LockActionRunnable resetTask = new LockActionRunnable(this, 3);
            if (fromActivity) {
                new AlertDialog.Builder(context).setTitle(R.string.dialog_title_lock_init).setMessage(R.string.dialog_title_lost_password_confirm).setPositiveButton(R.string.dialog_yes, new ActionClickListener(this, 4, resetTask)).setNegativeButton(R.string.dialog_no, null).show();
            } else if (rootLayout != null) {
                View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_view, null);
                inflate.setId(R.id.password_confirm_dialog_view);
                inflate.findViewById(R.id.dialog_view_layout).getLayoutParams().width = getLockWidth(context);
                ((TextView) inflate.findViewById(R.id.dialog_title_text)).setText(R.string.dialog_title_lock_init);
                ((TextView) inflate.findViewById(R.id.dialog_msg_text)).setText(R.string.dialog_title_lost_password_confirm);
                inflate.findViewById(R.id.button1).setOnClickListener(new SearchToggleListener(this, inflate, resetTask, 1));
                inflate.findViewById(R.id.button2).setOnClickListener(new DialogViewClickListener(this, inflate, 0));
                inflate.setOnClickListener(new DialogViewClickListener(this, inflate, 1));
                rootLayout.addView(inflate);
            }
        }
    }

    /**
     * Blocks input only when remainingAttempts is below zero: it disables the input for the
     * entry's type, shows the message line, disables the content view and sets lockoutDelay. For
     * example, an attemptCount of 0 gives 15 and 3 gives 60. resetRunnable is then posted 1 s
     * later and the forgot-password prompt is offered.
     */
    public final void disableInput() {
        int i;

        if (UnlockAttemptTracker.getInstance(context).remainingAttempts >= 0) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            View findViewById;
            if (passwordRecord.lockType == 0) {
                findViewById = contentView.findViewById(R.id.password_view);
                if (findViewById != null) {
                    ((PasswordView) findViewById).setButtonEnable(false);
                }
            } else if (passwordRecord.lockType == 1) {
                findViewById = contentView.findViewById(R.id.pattern_view);
                if (findViewById != null) {
                    findViewById.setEnabled(false);
                }
                findViewById = contentView.findViewById(R.id.change_password_btn);
                if (findViewById != null) {
                    findViewById.setEnabled(false);
                }
            } else if (passwordRecord.lockType == 2) {
                findViewById = contentView.findViewById(R.id.password_edit);
                if (findViewById != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(findViewById.getWindowToken(), 0);
                    // On SDK 28 and above the keyboard is also toggled after the hide request,
                    // before the field loses focusability.
                    if (Build.VERSION.SDK_INT >= 28) {
                        inputMethodManager.toggleSoftInput(1, 0);
                    }
                    findViewById.setEnabled(false);
                    findViewById.setFocusable(false);
                }
            }
            findViewById = contentView.findViewById(R.id.info_msg_text);
            if (findViewById != null) {
                findViewById.setVisibility(0);
            }
            contentView.setEnabled(false);
            lockoutDelay = (UnlockAttemptTracker.getInstance(context).attemptCount + 1) * 15;
            handler.removeCallbacks(resetRunnable);
            handler.postDelayed(resetRunnable, 1000L);
            showForgotPassword();
        }
    }

    /**
     * Undoes disableInput for the entry's type. For patterns it also clears any drawn pattern and
     * enables the change button; for text it restores focus and asks for the keyboard.
     */
    public final void enableInput() {
        View findViewById;
        if (passwordRecord.lockType == 0) {
            findViewById = contentView.findViewById(R.id.password_view);
            if (findViewById != null) {
                ((PasswordView) findViewById).setButtonEnable(true);
            }
        } else if (passwordRecord.lockType == 1) {
            findViewById = contentView.findViewById(R.id.pattern_view);
            if (findViewById != null) {
                findViewById.setEnabled(true);
                ((LockPatternView) findViewById).clearPattern();
                findViewById = contentView.findViewById(R.id.change_password_btn);
                if (findViewById != null) {
                    findViewById.setEnabled(true);
                }
            }
        } else if (passwordRecord.lockType == 2) {
            findViewById = contentView.findViewById(R.id.password_edit);
            if (findViewById != null) {
                findViewById.setEnabled(true);
                findViewById.setFocusable(true);
                findViewById.setFocusableInTouchMode(true);
                findViewById.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(findViewById, 0);
            }
        }
        contentView.setEnabled(true);
    }

    /**
     * Fills the lock screen widget with the current date and battery state and adds layout
     * listeners that place the time and the widget row; nothing happens when the widget or its
     * time text is missing.
     */
    public final void updateClock() {
        LockWidgetScreen lockWidgetScreen = (LockWidgetScreen) contentView.findViewById(R.id.widget_screen);
        if (lockWidgetScreen != null) {
            TextView textView = (TextView) lockWidgetScreen.findViewById(R.id.screen_time_text);
            if (textView != null) {
                Context context = lockWidgetScreen.context;
                boolean booleanValue = ((Boolean) AppPreferences.getInstance(context).values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_home_lock_24_hour_format_clock))).booleanValue();
                Calendar instance = Calendar.getInstance();
                if (booleanValue) {
                    ((TextView) lockWidgetScreen.findViewById(R.id.screen_time_am_pm)).setVisibility(8);
                }

                ((LinearLayout) lockWidgetScreen.findViewById(R.id.clock_parent)).getViewTreeObserver().addOnGlobalLayoutListener(new ClockLayoutListener(lockWidgetScreen, textView, booleanValue, instance));

                String str = "";
                // Calendar field 2 is the month, counted from 0 for January up to 11 for December.
                int i = instance.get(2);
                if (i == 0) {
                    str = context.getString(R.string.month_january);
                } else if (i == 1) {
                    str = context.getString(R.string.month_february);
                } else if (i == 2) {
                    str = context.getString(R.string.month_march);
                } else if (i == 3) {
                    str = context.getString(R.string.month_april);
                } else if (i == 4) {
                    str = context.getString(R.string.month_may);
                } else if (i == 5) {
                    str = context.getString(R.string.month_june);
                } else if (i == 6) {
                    str = context.getString(R.string.month_july);
                } else if (i == 7) {
                    str = context.getString(R.string.month_august);
                } else if (i == 8) {
                    str = context.getString(R.string.month_september);
                } else if (i == 9) {
                    str = context.getString(R.string.month_october);
                } else if (i == 10) {
                    str = context.getString(R.string.month_november);
                } else if (i == 11) {
                    str = context.getString(R.string.month_december);
                }
                String valueOf2 = String.valueOf(instance.get(5));

                // Field 7 is the day of the week, where 1 is Sunday and 2 to 7 run from Monday to
                // Saturday.
                i = instance.get(7);
                String str2 = "";
                if (i == 2) {
                    str2 = context.getString(R.string.day_mon);
                } else if (i == 3) {
                    str2 = context.getString(R.string.day_tue);
                } else if (i == 4) {
                    str2 = context.getString(R.string.day_wed);
                } else if (i == 5) {
                    str2 = context.getString(R.string.day_thu);
                } else if (i == 6) {
                    str2 = context.getString(R.string.day_fri);
                } else if (i == 7) {
                    str2 = context.getString(R.string.day_sat);
                } else if (i == 1) {
                    str2 = context.getString(R.string.day_sun);
                }
                TextView dateTextView = (TextView) lockWidgetScreen.findViewById(R.id.screen_date_widget);
                // Each of m, d and w in the date format is first marked as %m, %d and %w, and only
                // then replaced by month name, day number and weekday. For example, "w, m d"
                // becomes "%w, %m %d" and then the weekday, month name and day number. The text is
                // set only when it changed.
                String replace = context.getString(R.string.date_format).replace("m", "%m").replace("d", "%d").replace("w", "%w").replace("%m", str).replace("%d", valueOf2).replace("%w", str2);
                if (!dateTextView.getText().equals(replace)) {
                    dateTextView.setText(replace);
                }

                // Registering a null receiver for BATTERY_CHANGED returns the last sticky battery
                // broadcast without listening; status 2 selects the charging icon, and the level
                // extra is shown with a percent sign.
                Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                ImageView imageView = (ImageView) lockWidgetScreen.findViewById(R.id.widget_screen_battery_imageview);
                if (batteryStatus.getIntExtra("status", -1) == 2) {
                    imageView.setImageResource(R.drawable.ic_battery_charge);
                } else {
                    imageView.setImageResource(R.drawable.ic_battery);
                }
                TextView batteryTextView = (TextView) lockWidgetScreen.findViewById(R.id.screen_battery_widget);
                batteryTextView.setText(String.valueOf(batteryStatus.getIntExtra("level", 0)) + "%");
                LinearLayout linearLayout = (LinearLayout) lockWidgetScreen.findViewById(R.id.screen_widget_layout);
                linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WidgetLayoutListener(lockWidgetScreen, imageView, linearLayout, dateTextView, batteryTextView));
            }
        }
    }

    /**
     * Opens the front camera if needed, binds it to the preview surface, turns the preview to
     * match the screen rotation and starts it, recording how long this took in cameraStartDelay.
     * Any failure releases the camera, so a later call starts clean.
     */
    public final void startCameraPreview() {
        long currentTimeMillis = System.currentTimeMillis();
        SurfaceHolder holder = cameraPreview.getHolder();
        try {
            if (camera == null) {
                camera = openFrontCamera();
            }
            if (camera != null) {
                camera.setPreviewDisplay(holder);

                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int i = 0;
                switch (windowManager.getDefaultDisplay().getRotation()) {
                    case 0:
                        i = 0;
                        break;
                    case 1:
                        i = 90;
                        break;
                    case 2:
                        i = 180;
                        break;
                    case 3:
                        i = 270;
                        break;
                    default:
                        break;
                }
                // For a front camera with orientation 270 and rotation 90 the result is (360 -
                // (270 + 90) % 360) % 360 = 0; for a back camera with orientation 90 and rotation
                // 0 it is (90 - 0 + 360) % 360 = 90.
                if (cameraInfo.facing == 1) {
                    i = (360 - ((cameraInfo.orientation + i) % 360)) % 360;
                } else {
                    i = ((cameraInfo.orientation - i) + 360) % 360;
                }
                camera.setDisplayOrientation(i);

                camera.startPreview();
                cameraStartDelay = System.currentTimeMillis() - currentTimeMillis;
            }
        } catch (Throwable th) {
            releaseCamera();
        }
    }

    /**
     * Empties the PIN text, optionally animated; views without a PIN text are left alone.
     */
    public final void clearPasswordText(boolean animate) {
        PasswordTextView passwordTextView = (PasswordTextView) contentView.findViewById(R.id.text_password);
        if (passwordTextView != null) {
            passwordTextView.clearText(animate);
        }
    }
}
