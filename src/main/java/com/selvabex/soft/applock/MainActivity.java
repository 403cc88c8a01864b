/*
 * Main screen of the app lock: a three-page ViewPager with tab labels, a sliding tab marker, a
 * service on/off button, a banner ad, and the chain of permission dialogs. onCreate moves stored
 * lock credentials to the current keys and sends the user to LockPasswordActivity when no password
 * is set. Otherwise it builds the pager, tabs and animations, and may start checkPermissions.
 * checkPermissions stops after the usage-access, accessibility or overlay dialog, and the later
 * dialogs can stack. onActivityResult handles the answers by request code, re-running
 * checkPermissions or showing a toast. lastPage, bannerAd and nativeAd are shared by the pager
 * callbacks, the lifecycle methods and the back-press exit flow.
 */
package com.selvabex.soft.applock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.d_2;
import androidx.viewpager.widget.ViewPager;

import app.handlers.AdListenerAdapter;
import home.BannerAdClickListener;
import app.handlers.ViewPagerRefreshRunnable;
import app.handlers.MainDialogClickListener;
import home.MainPagerAdapter;
import app.handlers.DialogDismissListener;
import app.handlers.PermissionRequestClickListener;

import nativeads.LoadedNativeAd;

import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.selvabex.soft.applock.ui.base.BaseActivity;
import com.selvabex.soft.applock.ui.widget.DetectFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.kg;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.s31;

import app.lock.ClearDataConfirmListener;

import app.applist.AppListController;
import app.applist.SettingsView;

import app.permission.PermissionRequester;
import app.permission.DialogClickListener;

import videoads.VideoSettings;

import actions.ActionClickListener;
import app.lock.ui.AdStateListener;
import actions.SelectAllClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.launcher.AccessibilityAppDetector;
import app.launcher.AdConfig;
import app.launcher.AppInfo;
import app.launcher.AppListCache;
import app.launcher.AppPreferences;
import app.launcher.BannerAdManager;
import app.launcher.CancelDispatchListener;
import app.launcher.DismissClearListener;
import app.launcher.ForegroundAppDetector;
import app.launcher.LockSettings;
import app.launcher.RatingChangeListener;
import app.launcher.RatingDialogs;

import pager.PageChangeListener;

import adsapi.AdLoadRequest;
import adloading.NativeAdBuilder;
import adloading.NativeAdFetcher;

import adclient.AdListenerWrapper;
import adclient.NativeAdLoader;
import adclient.VideoOptionsWrapper;

import accessibility.AccessibilitySettingsTask;

import app.util.Log2;

import app.ui.PermissionDialog;

import database.DatabaseHelper;

/**
 * Implements PageChangeListener so the pager's selection and scroll callbacks below drive the tab
 * fades and the marker under the tabs.
 */
public class MainActivity extends BaseActivity implements PageChangeListener {
    public AlphaAnimation fadeOutTab;
    public AlphaAnimation fadeInTab;
    public AlphaAnimation dimTab;
    public ScaleAnimation scaleInTab;
    public ScaleAnimation scaleOutTab;
    public TextView tabBox;
    public AppListController screenAppsList;
    public TextView tabLock;
    public AppListController lockedAppsList;
    public LockSettings lockSetup;
    public boolean improvedLockEngine;
    public ViewPager appListPager;
    public TextView tabScreen;
    /**
     * Boxed flag set to TRUE the first time onBackPressed shows the exit dialog; it is not reset
     * anywhere in this class.
     */
    public Boolean ratingShown = Boolean.FALSE;
    public SettingsView settingsTab;
    /**
     * Static, so it is shared by every instance; when true, each onResume reloads the locked-apps
     * list from its table.
     */
    public static boolean needRefresh;
    /**
     * Always true, so onResume's purchase check depends only on the check_purchase_info
     * preference.
     */
    public final boolean checkPurchaseEnabled = true;
    public final Handler mainHandler = new Handler();
    /**
     * Index of the page whose tab was last faded in; onPageSelected uses it to choose the one tab
     * that fades out. It starts at the saved page or 1.
     */
    public int lastPage;
    public View tabThumb;
    /**
     * The three slide animations are all built in onCreate with zero translation on both axes.
     */
    public TranslateAnimation tabSlideCenter;
    public TranslateAnimation tabSlideLeft;
    public TranslateAnimation tabSlideRight;
    public View tabSpare;
    /**
     * Null when no banner is active; removeBannerAd tears the banner down and clears this field.
     */
    public BannerAdManager bannerAd;
    /**
     * Stays false while the helper reports password checking; the first onResume without it
     * latches this to true for the rest of the activity's life.
     */
    public boolean serviceSwitchEnabled = false;
    /**
     * Released in onDestroy when it has been set.
     */
    public LoadedNativeAd nativeAd;
    /**
     * Passed into the video settings so exit-dialog video ads start muted.
     */
    public final boolean adMuted = true;
    public NativeAdView nativeAdView;

    /**
     * Shows a non-dismissable-by-touch dialog whose OK button hands settingsTask and the handler
     * to ActionClickListener mode 0. With a null message it skips the dialog and posts the task at
     * once. checkPermissions passes request code 9, which onActivityResult treats as the
     * accessibility result.
     */
    public static void requestAccessibility(Activity activity, Handler handler, String message, int requestCode) {
        AccessibilitySettingsTask settingsTask = new AccessibilitySettingsTask(activity, requestCode, 1);
        // A null message is the only way to skip the explanation dialog.
        if (message != null) {
            d_2 dialogLayout = new d_2(activity);
            View view = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.accessibility_request, null);
            dialogLayout.m(view);
            ((TextView) view.findViewById(R.id.accessibility_desc)).setText(message);
            // The inflated view is wrapped by d_2 and its j field supplies the dialog's content
            // view.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.dialog_notifications);
            builder.setView((LinearLayout) dialogLayout.j).setPositiveButton(R.string.dialog_ok, new app.handlers.ActionClickListener(handler, 0, settingsTask));
            // A null listener means Cancel only closes the dialog and the settings task is not
            // posted.
            builder.setNegativeButton(R.string.dialog_cancel, (DialogInterface.OnClickListener) null);
            AlertDialog dialog = builder.create();
            // Touching outside does not close it; the Back key still can, because setCancelable is
            // left at its default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        // No dialog: the settings task runs on the handler's next turn.
        handler.post(settingsTask);
    }

    /**
     * Sets which title-bar controls each page shows, then updates the three tab fades. Example: on
     * the middle page the service switch is visible and the share button is hidden; on page 0 the
     * reverse.
     */
    public final void onPageSelected(int pageIndex) {
        int userState = AdConfig.getInstance(this).getUserState(this);
        // User state 2 is the only value that skips the head-layout branch; for all other states
        // the head layout is made visible on every page.
        boolean isAppPaid = userState == 2;

        if (!isAppPaid) {
            LinearLayout head = (LinearLayout) findViewById(R.id.main_title_main_layout);
            if (pageIndex == 0) {
                AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
                head.setVisibility(View.VISIBLE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
        }
        // The service switch is shown only on pages 1 and 2.
        View serviceSwitch = findViewById(R.id.service_switch_btn);
        if (pageIndex != 0) {
            serviceSwitch.setVisibility(View.VISIBLE);
        } else {
            serviceSwitch.setVisibility(View.GONE);
        }

        // The share button is shown only on page 0.
        View shareBtn = findViewById(R.id.app_share_btn);
        if (pageIndex == 0) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }
        // The open page's tab fades in, the one left fades out and the third stays dimmed.
        TextView[] tabs = {this.tabBox, this.tabLock, this.tabScreen};
        // Example: moving from page 1 to page 0 gives tabBox fadeInTab, tabLock fadeOutTab (it was
        // lastPage) and tabScreen dimTab. Tab order in the array must match the pager's page
        // order.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].startAnimation(i == pageIndex ? this.fadeInTab : i == this.lastPage ? this.fadeOutTab : this.dimTab);
        }
        // Must be updated after the loop so the next change fades out the tab that is open now.
        this.lastPage = pageIndex;
    }

    /**
     * Keeps the marker one tab wide under the pager's position, by tab tap and by swipe.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The tab row's children are taken by page index, so child order in the layout must match
        // page order. The width used is that of the left-hand page's tab for the whole swipe.
        View tab = ((ViewGroup) this.tabLock.getParent()).getChildAt(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.tabThumb.getLayoutParams();
        params.width = tab.getWidth();
        // Example: position 0, offset 0.5, tab left 0 and width 200 give a width of 200 and a left
        // margin of 100. The marker sits halfway toward the next tab.
        params.leftMargin = tab.getLeft() + (int) (positionOffset * tab.getWidth());
        this.tabThumb.requestLayout();
    }

    /**
     * Only swaps the on/off icon; the click handling is set up in onCreate.
     */
    public final void updateServiceSwitch(boolean enabled) {
        ImageButton serviceSwitch = (ImageButton) findViewById(R.id.service_switch_btn);
        // Does nothing when the current layout has no switch button.
        if (serviceSwitch != null) {
            serviceSwitch.setImageResource(enabled ? R.drawable.ic_service_on : R.drawable.ic_service_off);
        }
    }

    /**
     * Tears down the banner and clears bannerAd, so repeated calls after the first do nothing. Any
     * throwable is printed instead of propagating into onDestroy, onResume or onActivityResult.
     */
    public final void removeBannerAd() {
        try {
            BannerAdManager bannerAd = this.bannerAd;
            if (bannerAd != null) {
                // Marks the manager as loaded before its view is destroyed.
                bannerAd.loaded = true;
                View adView = bannerAd.view;
                if (adView != null) {
                    BannerAdManager.destroyAdView(adView);
                    // The view is read again after destroyAdView, and it is removed from its
                    // container only if the manager still holds it.
                    View currentAdView = bannerAd.view;
                    if (currentAdView != null) {
                        ViewGroup container = bannerAd.container;
                        if (container != null) {
                            container.removeView(currentAdView);
                        }
                    }
                }
                // Nulling the field also makes a later onResume or onActivityResult call a no-op.
                this.bannerAd = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Walks the permissions in a fixed order. It returns after the first dialog for usage access,
     * accessibility or overlay. Then it may show the notification-access dialog and continue to
     * the runtime-permission dialog, so both can appear from one call. onActivityResult calls this
     * again after codes 8, 9 and 12, so it runs once per step the user completes.
     */
    public final void checkPermissions() {
        int sdkVersion = Build.VERSION.SDK_INT;
        Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // If no activity handles the usage-access settings intent, accessibility is used as the
        // fallback way to detect the foreground app.
        boolean canUsageSettings = settingsIntent.resolveActivity(getPackageManager()) != null;
        if (!canUsageSettings) {
            // On devices whose manufacturer matches the checked string, the accessibility request
            // is skipped and the checks go on to overlay.
            if (!Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                    !AccessibilityAppDetector.isAccessibilityServiceEnabled(this)) {
                requestAccessibility(this, this.mainHandler, getString(R.string.accessibility_permission_request_text), 9);
                return;
            }
        } else if (!ForegroundAppDetector.getInstance(this).hasUsageAccess()) {
            d_2 dialogLayout = new d_2(this);
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.view_usage_access_request, null);
            dialogLayout.m(view);
            // Only an OK button is set, so this dialog has no in-dialog way to decline.
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_notifications)
                    .setView((LinearLayout) dialogLayout.j)
                    .setPositiveButton(R.string.dialog_ok, new PermissionRequestClickListener(this, 8, 0))
                    .create();
            // Touching outside does not dismiss it; without an early return the later dialogs
            // would stack on top of it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        // From Android Q onward a missing overlay permission always prompts; below Q it prompts
        // only when b81.c on "screen" returns more than zero.
        if (!PermissionRequester.canDrawOverlays(this)) {
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                this.showAllowPermissionsDialog();
                return;
            }
            if (b81.c(this.getApplicationContext(), "screen") > 0) {
                this.showAllowPermissionsDialog();
                return;
            }
        }

        // When the locked list is of type 1, a checked item marks an app that uses notification
        // locking.
        AppListController controller = this.lockedAppsList;
        boolean hasNotificationLockedApp = false;
        // A null controller or another list type leaves the flag false, so only the remote-lock
        // preference can trigger the notification check.
        if (controller != null && controller.listType == 1) {
            for (Object item : controller.items) {
                if (((AppInfo) item).checked) {
                    hasNotificationLockedApp = true;
                    break;
                }
            }
        }

        // Notification access is needed either for a notification-locked app or when remote lock
        // is enabled.
        if (hasNotificationLockedApp || (Boolean) AppPreferences.getInstance(this).values.get(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable)) {
            // This dialog has no return after it, so the runtime-permission dialog below may open
            // on top of it.
            if (!AppListController.isNotificationAccessEnabled(this)) {
                View inclView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.view_request_permission, null);
                CompoundButton switchNotification = (CompoundButton) inclView.findViewById(R.id.switch_include);
                switchNotification.setChecked(true);
                // The switch is shown on and cannot be toggled; it only shows which access is
                // requested.
                switchNotification.setClickable(false);

                d_2 inflatedLayout = new d_2(this);
                inflatedLayout.m(inclView);
                // OK passes request code 13, which onActivityResult uses to undo notification
                // locks when access is still off. The dialog cannot be cancelled with Back.
                Dialog notificationDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_notifications)
                        .setView((LinearLayout) inflatedLayout.j)
                        .setPositiveButton(R.string.dialog_ok, new PermissionRequestClickListener(this, 13, 2))
                        .setNegativeButton(R.string.dialog_cancel, new ClearDataConfirmListener(4, null))
                        .create();
                notificationDialog.setCancelable(false);
                notificationDialog.show();
            }
        }

        // A set, so a permission needed by several features appears once. Example: with pictures
        // and video both on, CAMERA is listed once.
        HashSet permissionsSet = new HashSet<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Observer permissions apply only when the observer is enabled. Pictures default to on and
        // video to off when their keys are missing.
        if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false)) {
            // Up to API 32 (S_V2) storage uses WRITE_EXTERNAL_STORAGE; from API 33 the
            // media-specific read permissions are used.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), true)) {
                    permissionsSet.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionsSet.add("android.permission.CAMERA");
                }

                if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), false)) {
                    permissionsSet.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionsSet.add("android.permission.CAMERA");
                    permissionsSet.add("android.permission.RECORD_AUDIO");
                }
            } else {
                // API 33 and above: images need READ_MEDIA_IMAGES, video needs READ_MEDIA_VIDEO,
                // and both need CAMERA.
                if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), true)) {
                    permissionsSet.add("android.permission.READ_MEDIA_IMAGES");
                    permissionsSet.add("android.permission.CAMERA");
                }

                if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), false)) {
                    permissionsSet.add("android.permission.READ_MEDIA_VIDEO");
                    permissionsSet.add("android.permission.CAMERA");
                    permissionsSet.add("android.permission.RECORD_AUDIO");
                }
            }
        }

        // Lock back permissions (wallpaper/gallery)
        if (AppPreferences.getInstance(this).getLockBack().equals(getString(R.string.array_item_lock_back_wallpaper_value)) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Wallpaper lock background: API 27 to 32 adds WRITE_EXTERNAL_STORAGE and API 33 or
            // higher adds READ_MEDIA_IMAGES. Below API 27 it adds nothing.
            permissionsSet.add("android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (AppPreferences.getInstance(this).getLockBack().equals(getString(R.string.array_item_lock_back_wallpaper_value)) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsSet.add("android.permission.READ_MEDIA_IMAGES");
        }

        // Gallery lock background: WRITE_EXTERNAL_STORAGE up to API 32 and READ_MEDIA_IMAGES from
        // API 33, with no lower bound.
        if (AppPreferences.getInstance(this).getLockBack().equals(getString(R.string.array_item_lock_back_gallary_value)) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissionsSet.add("android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (AppPreferences.getInstance(this).getLockBack().equals(getString(R.string.array_item_lock_back_gallary_value)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsSet.add("android.permission.READ_MEDIA_IMAGES");
        }

        // A front-camera lock background needs CAMERA whatever the API level.
        if (AppPreferences.getInstance(this).getLockBack().equals(getString(R.string.array_item_lock_back_front_camera_value))) {
            permissionsSet.add("android.permission.CAMERA");
        }

        // Off by default; READ_PHONE_STATE is added only when incoming-call locking is enabled.
        if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_incoming_calls_lock), false)) {
            permissionsSet.add("android.permission.READ_PHONE_STATE");
        }

        // Both outgoing-call permissions are added together, and only when b81.m is true for each
        // one and the preference is on.
        if (b81.m(this, "android.permission.PROCESS_OUTGOING_CALLS") &&
                b81.m(this, "android.permission.CALL_PHONE") &&
                prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_lock_outgoing_calls), false)) {
            permissionsSet.add("android.permission.PROCESS_OUTGOING_CALLS");
            permissionsSet.add("android.permission.CALL_PHONE");
        }

        // Check if permissions are granted; if not, show the permission request dialog
        String[] permissionsArray = (String[]) permissionsSet.toArray(new String[permissionsSet.size()]);
        // The dialog appears only if at least one collected permission is still missing. An empty
        // set asks for nothing.
        if (!PermissionRequester.hasAllPermissions(this, permissionsArray)) {
            d_2 dialogLayout = new d_2(this);
            View permissionsView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.permissions_view, null);
            LinearLayout permissionsLayout = (LinearLayout) permissionsView.findViewById(R.id.permissions_icon_layout);

            // Shows one icon for each missing permission, taken from its permission group in the
            // platform package.
            for (String permission : permissionsArray) {
                if (!PermissionRequester.hasPermission(this, permission)) {
                    Drawable iconDrawable = null;
                    // Any failed lookup, such as a permission with no group or no icon, just
                    // leaves that permission without an icon.
                    try {
                        PackageManager pm = getPackageManager();
                        PermissionInfo permInfo = pm.getPermissionInfo(permission, 0);
                        PermissionGroupInfo groupInfo = pm.getPermissionGroupInfo(permInfo.group, 0);
                        // Group icons belong to the platform package, so its resources are loaded
                        // by the package name "android".
                        iconDrawable = pm.getResourcesForApplication("android").getDrawable(groupInfo.icon);
                    } catch (Exception ignored) {
                    }

                    if (iconDrawable != null) {
                        ImageView imageView = new ImageView(this);
                        imageView.setImageDrawable(iconDrawable);
                        imageView.setColorFilter(b81.j(this, R.color.main_title_bar_color));
                        int padding = b81.b(this, 10);
                        imageView.setPadding(padding, 0, padding, 0);
                        permissionsLayout.addView(imageView);
                    }

                    // The row stops growing at six icons even if more permissions are missing.
                    if (permissionsLayout.getChildCount() >= 6) {
                        break;
                    }
                }
            }

            // The icon row is shown through d_2's j layout, like the other dialogs.
            dialogLayout.m(permissionsView);
            // OK hands the whole collected array, not only the missing ones, to
            // ActionClickListener mode 1.
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_notifications)
                    .setView((LinearLayout) dialogLayout.j)
                    .setPositiveButton(R.string.dialog_ok, new app.handlers.ActionClickListener(this, permissionsArray, 1))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Explains the overlay permission; its single OK button is handled by MainDialogClickListener
     * mode 0.
     */
    public final void showAllowPermissionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_notifications);
        d_2 dialogLayout = new d_2(this);
        View notificationView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.allow_permissions_view, null);
        dialogLayout.m(notificationView);

        // Only a positive button is set, so this dialog offers no in-dialog way to decline.
        AlertDialog.Builder setViewBuilder = builder.setView((LinearLayout) dialogLayout.j)
                .setPositiveButton(R.string.dialog_ok, new MainDialogClickListener(this, 0));
        AlertDialog alertDialog = setViewBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Dispatches on request code. 0 saves picked apps; 1, 2, 3, 5, 6, 7 and 10 refresh a settings
     * row on success; 4 handles ad removal. 8, 9 and 12 re-run checkPermissions and report; 13
     * undoes notification locks when access is still off. Any other code does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the app picker; its result is ignored unless it is RESULT_OK with data.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                String[] addedList = data.getStringArrayExtra("EXTRA_ADDED_LIST");
                // EXTRA_TYPE defaults to -1, which matches neither list, so nothing is saved but
                // the permission check below can still run.
                int type = data.getIntExtra("EXTRA_TYPE", -1);

                // Type 1 goes to the locked-apps list and type 0 to the screen list.
                if (type == 1) {
                    if (this.lockedAppsList != null) {
                        this.lockedAppsList.saveApps(addedList);
                    }
                } else if (type == 0) {
                    if (this.screenAppsList != null) {
                        this.screenAppsList.saveApps(addedList);
                    }
                }

                // Picking at least one app may need new permissions, so the checks run again.
                if (addedList.length != 0) {
                    this.checkPermissions();
                }
            }
        } else if (requestCode != 1 && requestCode != 2 && requestCode != 3 && requestCode != 5
                && requestCode != 6 && requestCode != 7 && requestCode != 10) {
            // Remove-ads result: types 0 and 1 both drop the banner and hide its frame; any other
            // value leaves the ad in place.
            if (requestCode == 4) {
                if (resultCode == RESULT_OK && data != null) {
                    int adsType = data.getIntExtra("EXTRA_REMOVE_ADS_TYPE", -1);
                    if (adsType == 0) {
                        removeBannerAd();
                        findViewById(R.id.ad_frame_layout).setVisibility(View.GONE);
                    } else if (adsType == 1) {
                        removeBannerAd();
                        findViewById(R.id.ad_frame_layout).setVisibility(View.GONE);
                    }
                }
            } else {
                // Default toast text; it is replaced only when the checked setting turns out to be
                // done.
                int messageId = R.string.the_setting_has_failed;
                // Codes 8, 9 and 12 take the else branch; of the remaining codes only 13 does
                // anything.
                if (requestCode != 8 && requestCode != 9 && requestCode != 12) {
                    if (requestCode == 13) {
                        // Read once, so the undo loop and the toast see the same answer.
                        boolean isEnabled = AppListController.isNotificationAccessEnabled(this);
                        if (!isEnabled) {
                            AppListController list = this.lockedAppsList;
                            // For each checked app, every item with the same package is unchecked,
                            // so duplicate rows for one package are cleared together.
                            for (int i = 0; i < list.items.size(); i++) {
                                AppInfo info = (AppInfo) list.items.get(i);
                                if (info.checked) {
                                    String packageName = info.packageName;
                                    // The inner loop scans the whole list each time, so the work
                                    // grows with the square of the list size.
                                    for (int j = 0; j < list.items.size(); j++) {
                                        AppInfo infoP = (AppInfo) list.items.get(j);
                                        if (packageName.equals(infoP.packageName)) {
                                            infoP.checked = false;
                                        }
                                    }
                                    list.adapter.notifyDataSetChanged();
                                    // A new helper is opened and closed for each checked app.
                                    DatabaseHelper dbHelper = new DatabaseHelper(list.activity);
                                    ContentValues values = new ContentValues();
                                    // Type 1 clears the flag on every row of the package. Type 2
                                    // clears only the row with id 0, and calls s31.e only while
                                    // the current-profile preference is 0.
                                    int type = list.listType;
                                    if (type == 1) {
                                        values.put("notification_lock", Boolean.FALSE);
                                        dbHelper.update(list.table, values, app.util.PrefUtils.concat("package='", packageName, "'"));
                                        s31.e(list.activity, new String[]{packageName}, false);
                                    } else if (type == 2) {
                                        values.put("notification_lock", Boolean.FALSE);
                                        // The row filter is built by joining strings around the
                                        // package name.
                                        dbHelper.update(list.table, values, app.util.PrefUtils.concat("package='", packageName, "' and id=0"));
                                        if (PreferenceManager.getDefaultSharedPreferences(list.activity).getLong(list.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L) == 0L) {
                                            s31.e(list.activity, new String[]{packageName}, false);
                                        }
                                    }
                                    dbHelper.close();
                                }
                            }
                        }
                        if (isEnabled) {
                            messageId = R.string.the_setting_is_completed;
                        }
                        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The checks run again first, so the next missing permission's dialog can open
                    // right after this result.
                    this.checkPermissions();
                    boolean completed;
                    // Code 8 counts as done when usage access is now granted.
                    if (requestCode == 8) {
                        completed = ForegroundAppDetector.getInstance(this).hasUsageAccess();
                    } else if (requestCode == 9) {
                        // Code 9 refreshes the settings row, then saves the live accessibility
                        // state under the improved-lock-engine key.
                        this.settingsTab.refreshItem(requestCode);
                        this.improvedLockEngine = AccessibilityAppDetector.isAccessibilityServiceEnabled(this);
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                        String settingsKey = getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine);
                        boolean isImprovedLockEnabled = preferences.getBoolean(settingsKey, false);
                        // Compares the stored flag, read before the save below, with the live
                        // service state. Example: stored false and service now on gives true, so
                        // the toast reports success.
                        boolean engineStateChanged = isImprovedLockEnabled != AccessibilityAppDetector.isAccessibilityServiceEnabled(this);
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(settingsKey, this.improvedLockEngine).apply();
                        completed = engineStateChanged;
                    } else {
                        // Code 12 counts as done when overlay drawing is allowed.
                        completed = PermissionRequester.canDrawOverlays(this);
                    }
                    Toast.makeText(this, completed ? R.string.the_setting_is_completed : messageId, Toast.LENGTH_LONG).show();
                }
            }
        } else if (resultCode == RESULT_OK) {
            // Codes 1, 2, 3, 5, 6, 7 and 10 refresh the matching settings row, and only on
            // RESULT_OK.
            if (this.settingsTab != null) {
                this.settingsTab.refreshItem(requestCode);
            }
        }
    }

    /**
     * The first back press shows either the exit dialog with a native ad, if the user opted out of
     * rating, or a rating dialog. A refresh is also posted 3 s later.
     */
    @Override
    public final void onBackPressed() {
        // A new dialog is created on every back press, whether or not it is shown.
        PermissionDialog permissionDialog = new PermissionDialog(this);

        // Once the exit dialog has been shown, the next back press only dismisses a new,
        // never-shown dialog. The exit itself is left to the dialog's callback.
        if (ratingShown) {
            permissionDialog.dismiss();
        } else {
            rk ratingConfig = RatingDialogs.config;
            SharedPreferences preference = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
            // rta_opt_out being true sends the user to the exit dialog instead of the rating
            // dialog.
            boolean noRate = preference.getBoolean("rta_opt_out", false);
            // Only this branch sets ratingShown, so back presses keep offering the rating dialog
            // until the opt-out is stored.
            if (noRate) {
                ratingShown = Boolean.TRUE;
                permissionDialog.show();
                // The progress bar sits in the dialog's progressLayout, the layout that is also
                // handed to the ad listeners below.
                LinearLayout adLayout = (LinearLayout) permissionDialog.findViewById(R.id.progressLayout);
                ProgressBar progressBar = new ProgressBar(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                adLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                progressBar.setLayoutParams(params);
                progressBar.setBackground(getResources().getDrawable(R.drawable.circle_background));
                adLayout.addView(progressBar);

                // Each listener is attached in its own try, so a RemoteException only logs a
                // warning and the ad request still goes out.
                NativeAdBuilder adBuilder = new NativeAdBuilder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                NativeAdLoader loader = adBuilder.loader;
                AdStateListener nativeAdListener = new AdStateListener(this, adLayout, 11);
                // Native ad results reach AdStateListener mode 11 through ci.
                try {
                    loader.setNativeAdListener(new ci(1, nativeAdListener));
                } catch (RemoteException e) {
                    Log2.warn("Failed to add google native ad listener", e);
                }

                // The first VideoSettings is used as a builder whose startMuted value is copied
                // into the second.
                VideoSettings videoBuilder = new VideoSettings(1);
                videoBuilder.startMuted = adMuted;
                VideoSettings videoSettings = new VideoSettings(videoBuilder);
                try {
                    // The option values are passed straight to kg; only the video settings come
                    // from this class.
                    loader.setNativeAdOptions(new kg(4, false, -1, false, 1, new VideoOptionsWrapper(videoSettings), false, 0, 0, false));
                } catch (RemoteException e) {
                    Log2.warn("Failed to specify native ad options", e);
                }

                // Load events go to AdListenerAdapter mode 0 along with the layout that holds the
                // spinner.
                AdListenerAdapter adListener = new AdListenerAdapter(this, 0, adLayout);
                try {
                    loader.setAdListener(new AdListenerWrapper(adListener));
                } catch (RemoteException e) {
                    Log2.warn("Failed to set AdListener.", e);
                }

                // The request is sent after every listener and option is in place, so early
                // callbacks reach them.
                NativeAdFetcher adFetcher = adBuilder.build();
                AdLoadRequest.Builder requestBuilder = new AdLoadRequest.Builder();
                adFetcher.load(new AdLoadRequest(requestBuilder));

                // The callback is set after show(); dialog events are handled by AdStateListener
                // mode 12.
                permissionDialog.callback = new AdStateListener(this, permissionDialog, 12);
            } else {
                SharedPreferences prefs = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // A stored 0 means no install date yet. It is filled from the package's first
                // install time, or from the current time if the lookup fails.
                if (prefs.getLong("rta_install_date", 0) == 0) {
                    Date installDate = new Date();
                    PackageManager packMan = getPackageManager();
                    try {
                        PackageInfo pkgInfo = packMan.getPackageInfo(getPackageName(), 0);
                        installDate = new Date(pkgInfo.firstInstallTime);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Written only once, because the check above finds a non-zero value on later
                    // presses.
                    editor.putLong("rta_install_date", installDate.getTime());
                    installDate.toString();
                }
                // Each back press that reaches the rating branch increases the launch counter by
                // one.
                editor.putInt("rta_launch_times", prefs.getInt("rta_launch_times", 0) + 1);

                // apply() updates the in-memory preferences at once, so the reads just below
                // already see the new values.
                editor.apply();
                {
                    Date date_firstLaunch = new Date(
                            prefs.getLong("rta_install_date", 0));
                    int launch_times = prefs.getInt("rta_launch_times", 0);
                    noRate = prefs.getBoolean("rta_opt_out", false);
                    Date date_remindMeLater = new Date(
                            prefs.getLong("rta_ask_later_date", 0));

                }

                {
                    SharedPreferences preference1 = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
                    Date date_firstLaunch = new Date(
                            preference1.getLong("rta_install_date", 0));
                    date_firstLaunch.toString();
                    int launch_times = preference1.getInt("rta_launch_times", 0);
                    noRate = preference1.getBoolean("rta_opt_out", false);

                }

                // Uses the platform Material light alert theme whatever the app theme is.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                // A dialog is built only when no live one is held. The reference is weak, so once
                // the old dialog is gone a new one can be shown.
                if (RatingDialogs.dialogRef == null || RatingDialogs.dialogRef.get() == null) {
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View dialogView = layoutInflater.inflate(R.layout.rating_dialog, null, false);
                    LinearLayout linearLayout = new LinearLayout(this);
                    RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.dialog_rating_rating_bar);


                    builder.setView(dialogView);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Five stars in whole-star steps; RatingChangeListener handles each change.
                    ratingBar.setNumStars(5);
                    ratingBar.setStepSize(1.0f);

                    int positiveButton = R.string.my_own_rate;
                    int negativeButton = R.string.my_own_cancel;


                    String title = getString(R.string.app_name);
                    builder.setTitle(title);


                    {
                        builder.setIcon(R.mipmap.fl_launcher_round);
                    }

                    builder.setCancelable(true);
                    // Positive and neutral buttons go to DialogClickListener modes 1 and 2; cancel
                    // and dismiss have their own listeners.
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                    builder.setPositiveButton( positiveButton, new DialogClickListener(this, 1));

                    builder.setNeutralButton( negativeButton, new DialogClickListener(this, 2));

                    builder.setOnCancelListener(new CancelDispatchListener(0, this));

                    builder.setOnDismissListener(new DismissClearListener());

                    // show() returns the dialog that is stored, so the check above can find it
                    // while it is alive.
                    RatingDialogs.dialogRef = new WeakReference<>(builder.show());
                }
            }

            // Posted in both first-press branches, but not once ratingShown is set.
            final Handler handler = new Handler();
            // ViewPagerRefreshRunnable mode 1 runs 3000 ms later on the main thread.
            handler.postDelayed(new ViewPagerRefreshRunnable(this, 1), 3000);

        }
    }

    /**
     * The three tab labels select pages 0, 1 and 2, and every click still goes on to BaseActivity.
     */
    @Override
    public void onClickEvent(View view) {
        // Other view ids only reach the super call.
        switch (view.getId()) {
            case R.id.tab_box:
                this.appListPager.setCurrentItem(0);
                break;
            case R.id.tab_lock:
                this.appListPager.setCurrentItem(1);
                break;
            case R.id.tab_screen:
                this.appListPager.setCurrentItem(2);
                break;
        }
        // Called after the page switch for tabs as well, so the base handling applies to every
        // click.
        super.onClickEvent(view);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The short delay lets the new configuration finish layout before ViewPagerRefreshRunnable mode 2
        // runs.
        this.mainHandler.postDelayed(new ViewPagerRefreshRunnable(this, 2), 100);
    }

    /**
     * Runs the launch sequence: clear the cached app data, carry over stored credentials, and
     * divert to password setup if none is set. Then it sets up the banner, snapshots the system
     * settings, builds the pager and tabs, and runs the permission and minimum-version checks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppPreferences.getInstance(this);
        // Clears the shared cache's icon, label, activity-name and entry collections while holding
        // its lock, then drops the instance. This launch starts without earlier cached data.
        AppListCache appListCache = AppListCache.instance;
        if (appListCache != null) {
            synchronized (appListCache.lock) {
                ((HashMap) appListCache.icons).clear();
                ((HashMap) appListCache.labels).clear();
                ((HashMap) appListCache.activityNames).clear();
                ((List) appListCache.entries).clear();
            }
            AppListCache.instance = null;
        }
        // A missing extra counts as true, so a plain launch turns on password checking; only an
        // explicit false skips it.
        boolean isStartedFromSystem = getIntent().getBooleanExtra("EXTRA_PASSOWRD_CHECKING", true);

        // Carry the stored pattern or password over to the current preference keys
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_LOCK_IS_FIRST_LOCK), true)) {
            // Runs when LOCK_IS_FIRST_LOCK is false, meaning credentials kept by LockSettings must
            // be written to the current keys.
            this.lockSetup = new LockSettings(this);
            // If pattern is selected, set password type as pattern
            if (this.lockSetup.lockType == 2) {
                // lockType 2 stores the pattern and pattern type. The pattern size int, default 3,
                // is saved as a string under the newer key.
                preferences.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_pattern), this.lockSetup.pattern).apply();
                preferences.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_pattern_value)).apply();
                preferences.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size), String.valueOf(preferences.getInt(getString(R.string.pref_key_com_selvabex_soft_applock_key_pattern_size), 3))).apply();
            } else {
                preferences.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_password_value)).apply();
                preferences.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), this.lockSetup.password).apply();
            }
            // Marks the password as set so the check below does not send the user to password
            // setup.
            preferences.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).apply();
        }

        // If no password has been set yet, open LockPasswordActivity
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), false)) {
            // With no password and a stored "version" of 0, the user goes to set one. Any other
            // version just marks the password as set.
            if (preferences.getInt("version", 0) == 0) {
                Intent intent = new Intent(this, LockPasswordActivity.class);
                intent.putExtra("EXTRA_SET_PASSWORD_TYPE", 0);
                intent.putExtra("EXTRA_SET_PASSWORD_WHERE", 0);
                startActivity(intent);
                // finish plus a zero-duration transition swaps screens without animation. The
                // return skips setContentView, so no view in this class exists for that instance.
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            // Lets an install with a non-zero version continue into the main screen without a
            // password prompt.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true)
                    .apply();
        }
        // BaseActivity's helper holds this flag; onResume reads it to decide when to enable the
        // service switch.
        if (isStartedFromSystem) {
            this.activityHelper.passwordChecking = true;
        }

        // Set layout
        setContentView(com.selvabex.soft.applock.R.layout.main);

        // Load banner ads

        try {

            // Any throwable in banner setup is printed and onCreate goes on, so an ad failure does
            // not block the screen.
            DetectFrameLayout contentView = (DetectFrameLayout) findViewById(R.id.ad_frame_layout);
            if (AdConfig.getInstance(this).isAdsUserState(this)) {
                // A previous manager is torn down the same way as in removeBannerAd before the new
                // one replaces it.
                BannerAdManager oldBannerAd = this.bannerAd;
                if (oldBannerAd != null) {
                    oldBannerAd.loaded = true;
                    View adView = oldBannerAd.view;
                    if (adView != null) {
                        BannerAdManager.destroyAdView(adView);
                        View currentAdView = oldBannerAd.view;
                        if (currentAdView != null) {
                            ViewGroup container = oldBannerAd.container;
                            if (container != null) {
                                container.removeView(currentAdView);
                            }
                        }
                    }
                }
                // Example: 1080x2400 gives 2400 ≥ 2160, so the frame height is set from b81.b with
                // 60. 1080x1920 gives 1920 < 2160 and keeps the layout height.
                final Point size = b81.E(this);
                if (Math.max(size.x, size.y) >= Math.min(size.x, size.y) * 2) {
                    contentView.getLayoutParams().height = b81.b(this, 60);
                }

                // The new manager gets the frame and starts loading at once; clicks on the frame
                // go to BannerAdClickListener.
                this.bannerAd = new BannerAdManager(this, contentView);
                this.bannerAd.loadNext();
                contentView.setOnAdClickListener(new BannerAdClickListener());
            } else {
                // Without an ad user state the frame is hidden and bannerAd stays null.
                contentView.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Set up on-screen time
        if (!pref.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_is_initialized_screen_on_time), false)) {
            // Snapshot taken once: the current screen-off timeout, or 86400000 ms (24 hours) if
            // the setting cannot be read.
            int currentTimeout = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 86400000);

            // commit() writes synchronously, so the initialized flag is stored before the rest of
            // onCreate runs.
            pref.edit()
                    .putInt(getString(R.string.pref_key_com_selvabex_soft_applock_screen_on_time), currentTimeout)
                    .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_is_initialized_screen_on_time), true)
                    .commit();

        }

        // Set up screen rotation
        if (!pref.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_is_initialized_screen_rotation_setting), false)) {
            int accelerometerRotation = 0;

            // Also taken once; a missing setting counts as 0.
            accelerometerRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

            pref.edit()
                    .putInt(getString(R.string.pref_key_com_selvabex_soft_applock_screen_rotation_type), accelerometerRotation)
                    .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_is_initialized_screen_rotation_setting), true)
                    .commit();

        }

        // Service initialization
        boolean isActivated = preferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false);
        // With the service preference on and s31.T false, s31.b is called and the listener's
        // dialog is shown if one exists.
        if (isActivated && !s31.T(this)) {
            s31.b(this);
            AdStateListener serviceStartNotice = new AdStateListener(this);
            try {
                Dialog dialog = (Dialog) serviceStartNotice.dialog;
                if (dialog != null)
                    dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When remote lock has locked everything, Yes is handled by ActionClickListener mode 2
        // with the preferences; No just closes.
        if (preferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_is_all_lock_by_remote_lock), false)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_notifications)
                    .setMessage(R.string.dialog_title_remote_lock_text)
                    .setPositiveButton(R.string.dialog_yes, new app.handlers.ActionClickListener(this, preferences, 2))
                    .setNegativeButton(R.string.dialog_no, null)
                    .show();
        }

        // The lists and settings view are built before the adapter is set on the pager.
        this.settingsTab = new SettingsView(this);
        this.lockedAppsList = new AppListController(this, 0);
        this.screenAppsList = new AppListController(this);
        this.appListPager = (ViewPager) findViewById(R.id.app_list_viewpager);
        // 10 pixels between pages.
        this.appListPager.setPageMargin(10);
        this.appListPager.setAdapter(new MainPagerAdapter(this));
        // A restored instance returns to the page saved in onSaveInstanceState; a fresh start
        // opens page 1.
        if (savedInstanceState != null) {
            this.lastPage = savedInstanceState.getInt("EXTRA_LAST_VIEWPAGER_PAGE");
        } else {
            this.lastPage = 1;
        }
        // Set before the listener is attached at the line setOnPageChangeListener, so
        // onPageSelected does not run for the first page; the tab dimming further down stands in
        // for it.
        this.appListPager.setCurrentItem(this.lastPage);

        // Do the necessary settings when It starts for the first time
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_lock), false)) {
            // Version upgrade
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_LOCK_IS_FIRST_LOCK), true)) {
                // Upgrade step: each key in the old apps preferences file is taken as a package
                // name and saved to the locked list.
                ArrayList list = new ArrayList();
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("com.selvabex.soft.applock.sm_prefs.apps", Context.MODE_PRIVATE);
                HashSet hashSet = new HashSet(sharedPreferences.getAll().keySet());
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key != null) {
                        list.add(key);
                        // saveApps is called after each key with the full list built so far, so
                        // earlier packages are passed again on each pass.
                        AppListController lockedAppsList = this.lockedAppsList;
                        if (lockedAppsList != null) {
                            lockedAppsList.saveApps((String[]) list.toArray(new String[list.size()]));
                        }
                    }
                }
                // Setting LOCK_IS_FIRST_LOCK stops both this import and the credential move above
                // from running again.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.pref_key_LOCK_IS_FIRST_LOCK), true).apply();
            }
            // first_lock is set whether or not the upgrade ran, so this block runs once per
            // install.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_lock), true).apply();
        }
        this.appListPager.setOnPageChangeListener(this);
        this.tabBox = (TextView) findViewById(R.id.tab_box);
        this.tabLock = (TextView) findViewById(R.id.tab_lock);
        this.tabScreen = (TextView) findViewById(R.id.tab_screen);
        // The marker starts with zero width and becomes visible once onPageScrolled sizes it.
        this.tabThumb = findViewById(R.id.tab_thumb);
        ((RelativeLayout.LayoutParams) this.tabThumb.getLayoutParams()).width = 0;
        this.tabThumb.requestLayout();

        // One accelerate interpolator is shared by all the tab animations below.
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        this.tabSlideCenter = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        this.tabSlideLeft = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        this.tabSlideRight = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        // Tabs fade between full opacity and 0.3; dimTab holds 0.3 for tabs that are neither
        // entering nor leaving.
        this.fadeOutTab = new AlphaAnimation(1.0f, 0.3f);
        this.fadeInTab = new AlphaAnimation(0.3f, 1.0f);
        this.dimTab = new AlphaAnimation(0.3f, 0.3f);
        // Scale animations pivot at the top-right corner of the view and last 160 ms.
        this.scaleInTab = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.scaleOutTab = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.scaleInTab.setDuration(160);
        this.scaleInTab.setInterpolator(accelerateInterpolator);
        this.scaleOutTab.setDuration(160);
        this.scaleOutTab.setInterpolator(accelerateInterpolator);
        // fillAfter keeps each 300 ms animation's end state, so a faded tab stays at its final
        // alpha.
        this.tabSlideCenter.setFillAfter(true);
        this.tabSlideCenter.setFillEnabled(true);
        this.tabSlideCenter.setDuration(300);
        this.tabSlideCenter.setInterpolator(accelerateInterpolator);
        this.tabSlideLeft.setFillAfter(true);
        this.tabSlideLeft.setFillEnabled(true);
        this.tabSlideLeft.setDuration(300);
        this.tabSlideLeft.setInterpolator(accelerateInterpolator);
        this.tabSlideRight.setFillAfter(true);
        this.tabSlideRight.setFillEnabled(true);
        this.tabSlideRight.setDuration(300);
        this.tabSlideRight.setInterpolator(accelerateInterpolator);
        this.fadeOutTab.setFillAfter(true);
        this.fadeOutTab.setFillEnabled(true);
        this.fadeOutTab.setDuration(300);
        this.fadeOutTab.setInterpolator(accelerateInterpolator);
        this.fadeInTab.setFillAfter(true);
        this.fadeInTab.setFillEnabled(true);
        this.fadeInTab.setDuration(300);
        this.fadeInTab.setInterpolator(accelerateInterpolator);
        this.dimTab.setFillAfter(true);
        this.dimTab.setFillEnabled(true);
        this.dimTab.setDuration(300);
        this.dimTab.setInterpolator(accelerateInterpolator);
        // Dims the box and screen tabs so the lock tab stands out for the default page 1, since
        // onPageSelected did not run for it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 0.3f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        this.tabBox.startAnimation(alphaAnimation);
        AlphaAnimation screenTabAnimation = new AlphaAnimation(0.3f, 0.3f);
        screenTabAnimation.setFillAfter(true);
        screenTabAnimation.setFillEnabled(true);
        this.tabScreen.startAnimation(screenTabAnimation);
        // The switch icon follows the stored service preference; SelectAllClickListener mode 1
        // handles taps.
        updateServiceSwitch(isActivated);
        ((ImageButton) findViewById(R.id.service_switch_btn)).setOnClickListener(new SelectAllClickListener(this, preferences, 1));
        ImageButton appShareBtn = (ImageButton) findViewById(R.id.app_share_btn);
        appShareBtn.setImageResource(R.drawable.ic_app_share);
        appShareBtn.setOnClickListener(new ActionClickListener(1, this));
        // The permission check runs at launch only when the b81.c results for "running" and
        // "screen" add up to more than zero.
        int actRunNum = b81.c(getApplicationContext(), "running");
        actRunNum += b81.c(getApplicationContext(), "screen");
        if (actRunNum > 0) {
            checkPermissions();
        }

        // Stays 0 if the package lookup fails; any positive minimum version then triggers the
        // notice.
        int versionCode = 0;
        try {
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The minimum version comes from preferences and defaults to 0, so with no stored value
        // the dialog does not appear.
        if (versionCode < preferences.getInt(getString(R.string.pref_key_com_selvabex_soft_applock_min_version), 0)) {
            try {
                // Not cancelable, so only OK closes it (MainDialogClickListener mode 1);
                // DialogDismissListener mode 0 then runs.
                AlertDialog minVersionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_notifications)
                        .setMessage(R.string.notice_min_version_update)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_ok, new MainDialogClickListener(this, 1))
                        .create();
                minVersionDialog.setOnDismissListener(new DialogDismissListener( 0, this));
                minVersionDialog.show();
            } catch (Exception e) {

            }

        }
    }

    /**
     * Releases the native ad and the banner, then passes the content root to b81.f. Failures in
     * that last step are ignored.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoadedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // The loaded ad is cast to cn and released through its a field; a RemoteException is
            // only logged.
            cn nativeAdImpl = (cn) nativeAd;
            try {
                nativeAdImpl.a.u();
            } catch (RemoteException e) {
                Log2.error("", e);
            }
        }
        // Also clears bannerAd, so nothing keeps the ad view after destruction.
        removeBannerAd();
        try {
            View contentView = findViewById(android.R.id.content);
            if (contentView instanceof ViewGroup) {
                b81.f((ViewGroup) contentView);
            }
            // Only a request; the runtime may ignore it.
            System.gc();
        } catch (Throwable th) {
        }
    }


    /**
     * The Menu key jumps to page 0 and is consumed; every other key gets the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        ViewPager viewPager = this.appListPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        // Returning true stops further handling of the Menu key even when the pager is null.
        return true;
    }

    /**
     * Reloads the locked list when asked, restores the switch icon, works out the notice badge,
     * drops the banner for user state 0, and decides whether the service switch can be tapped.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // When purchase info has not been checked yet, ViewPagerRefreshRunnable mode 0 runs after 2 s.
        if (this.checkPurchaseEnabled && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_check_purchase_info), false)) {
            // The posted runnable repeats on every resume until the check_purchase_info flag is
            // stored as true.
            this.mainHandler.postDelayed(new ViewPagerRefreshRunnable(this, 0), 2000);
        }
        // needRefresh is not cleared here, so every resume reloads while it stays true.
        if (needRefresh) {
            AppListController appListController = this.lockedAppsList;
            if (appListController != null) {
                // The items are replaced from the table before setupList, description and loader
                // run on the fresh data.
                appListController.items = appListController.loadApps(appListController.table);
                appListController.setupList();
                appListController.updateDescription();
                appListController.startLoader();
            }
        }

        // Update switch UI automatically depending on the preference value

        updateServiceSwitch(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false));

        // Example: both new marks off and the trespassing flag on give the warning icon. Either
        // new mark on (default true) gives the new icon; otherwise it stays null.
        Drawable noticeDrawable = null;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean observerNewMark = preferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_new_mark), true);
        // The non-short-circuit OR reads both preferences every time.
        boolean newMarkVisible = observerNewMark | preferences.getBoolean(
                getString(R.string.pref_key_com_selvabex_soft_applock_add_password_new_mark), true);
        noticeDrawable = !newMarkVisible && preferences.getBoolean(
                getString(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag), false) ? getResources().getDrawable(R.drawable.ic_notf_warning) : noticeDrawable;
        if (newMarkVisible) {
            noticeDrawable = getResources().getDrawable(R.drawable.ic_notf_new);
        }

        // Drop the banner for user state 0
        {
            // Only user state 0 drops the banner here; other states keep the one set up in
            // onCreate.
            if (AdConfig.getInstance(this).getUserState(this) == 0) {

                removeBannerAd();
            }

        }
        ImageButton serviceButton = (ImageButton) findViewById(R.id.service_switch_btn);
        // The switch stays disabled while the password check is pending; once it has cleared, the
        // latch stays set.
        if (!this.activityHelper.passwordChecking) {
            this.serviceSwitchEnabled = true;
        }
        serviceButton.setEnabled(this.serviceSwitchEnabled);
    }

    /**
     * Saves the current page so onCreate can restore it instead of the default page 1.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("EXTRA_LAST_VIEWPAGER_PAGE", this.appListPager.getCurrentItem());
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public final void onStop() {
        super.onStop();
    }
}
