/*
 * Builds a picker listing installed apps for one of several list types, as sent in the launching
 * intent. It drops packages on the intent's exception list. For types 1 and 2 it splits apps into
 * a "recommended" section (installer, task manager, settings) and an "installed" section. For type
 * 0 every app goes into "installed". Each non-empty list gets its own adapter inside a sectioned
 * adapter, and a daemon loader thread fills in labels off the main thread. The list, switch, add
 * button, search box and back button are each wired to listeners that hold this activity. Those
 * listeners call back into setSwitchIncluded and animateAddButton.
 */
package com.selvabex.soft.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.launcher.AppInfo;
import app.launcher.AppListCache;
import app.launcher.AppListLoader;
import app.launcher.CachedPackageEntry;
import app.launcher.StringPair;
import lock.AddButtonClickListener;
import app.lock.AppListAdapter;
import app.lock.LayoutReadyListener;
import app.lock.ListScrollListener;
import app.lock.AppListRefreshRunnable;
import app.lock.ObserverSwitchListener;
import app.lock.SearchToggleListener;
import lock.SearchTextWatcher;
import app.lock.SectionedAdapter;
import app.lock.AnimationEndListener;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BaseActivity;
import com.google.android.gms.internal.ads.b81;

import actions.ActionClickListener;
import app.lock.ui.ItemClickListener;

import app.applock.util.AppLockManager;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectApp extends BaseActivity {

    /**
     * Combines the recommended and installed adapters; a section is present only if its list was
     * non-empty when the screen was built.
     */
    public SectionedAdapter appListAdapter;
    public AppListAdapter installedAdapter;
    /**
     * AppInfo entries for the "installed" section; the loader thread and installedAdapter both
     * work on this same list.
     */
    public ArrayList installedApps;
    public AppListAdapter recommendedAdapter;
    public ArrayList recommendedApps;
    /**
     * Loaded lazily together with slideUp on the first animateAddButton call; both are null until
     * then.
     */
    public Animation slideDown;
    public Animation slideUp;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Intent intent = this.getIntent();
        // A -1 list type, or a missing exception array, means the intent was not built for this
        // screen, so the activity closes without showing anything.
        final int listType = intent.getIntExtra("EXTRA_TYPE", -1);
        final String[] exceptPackageNames = intent.getStringArrayExtra("EXTRA_EXCEPT_LIST");

        if(listType == -1 || exceptPackageNames == null) {
            this.finish();
            return;
        }

        final AppListCache sharedCache = AppListCache.getInstance(this);
        final List installedPackages;
        // Only the reference to the cache's entry list is read while holding the cache lock; the
        // loop below iterates it after the lock is released.
        synchronized(sharedCache.lock) {
            installedPackages = (List)sharedCache.entries;
        }

        this.recommendedApps = new ArrayList();
        this.installedApps = new ArrayList();

        List oldLockedApps = null;
        // The previously locked apps are loaded only for type 1, so only that type shows lock tags
        // next to app names.
        if(listType == 1) {
            oldLockedApps = b81.d(this);
        }
        for(int i = 0; i < installedPackages.size(); ++i) {
            // Each cache entry pairs a package name (key) with an activity name (value).
            final StringPair appEntry = (StringPair)installedPackages.get(i);

            try {
                final AppInfo appInfo = new AppInfo();
                appInfo.packageName = appEntry.key;

                boolean isException = false;
                // Linear scan of the exception list; a match skips the package before its activity
                // name or group is set.
                for(int j = 0; j < exceptPackageNames.length; ++j) {
                    if(appInfo.packageName.equals(exceptPackageNames[j])) {
                        isException = true;
                        break;
                    }
                }

                if(isException) {
                    continue;
                }

                appInfo.activityName = appEntry.value;

                // List types other than 0, 1 and 2 add nothing, leaving both sections empty.
                if(listType == 1 || listType == 2) {
                    if(oldLockedApps != null) {
                        boolean oldLocked = false;
                        // Only records whether the package occurs; the timestamp comes from the
                        // first match in the second loop below.
                        for(CachedPackageEntry e : (List<CachedPackageEntry>)oldLockedApps) {
                            if(e.packageName.equals(appInfo.packageName)) {
                                oldLocked = true;
                            }
                        }

                        if(oldLocked) {
                            AppLockManager.getInstance(this);
                            // time of the first matching entry, -1 when none matches
                            long lockedTime = -1L;
                            for(CachedPackageEntry e : (List<CachedPackageEntry>)oldLockedApps) {
                                if(e.packageName.equals(appInfo.packageName)) {
                                    lockedTime = e.timestamp;
                                    break;
                                }
                            }
                            // The lock tag is wrapped in parentheses and may get a description
                            // appended below. For example, a locked installer with tag "A" gets
                            // "(A)" followed by the installer description string.
                            appInfo.group = "(" + AppLockManager.findEntry(lockedTime).lockTag + ")";
                        }
                    }

                    switch(appInfo.packageName) {
                        case "com.android.packageinstaller":
                        case "com.google.android.packageinstaller":
                            // A null group becomes "" first, so the appended description does not
                            // start with the text "null".
                            if(appInfo.group == null) {
                                appInfo.group = "";
                            }
                            appInfo.group += getString(R.string.title_app_desc_package_installer);
                            this.recommendedApps.add(appInfo);
                            break;
                        case "com.sec.android.app.controlpanel":
                            if(appInfo.group == null) {
                                appInfo.group = "";
                            }
                            appInfo.group += getString(R.string.title_app_desc_task_manager);
                            this.recommendedApps.add(appInfo);
                            break;
                        // Settings goes into the recommended section with no description, keeping
                        // any lock tag set above.
                        case "com.android.settings":
                            this.recommendedApps.add(appInfo);
                            break;
                        default:
                            this.installedApps.add(appInfo);
                            break;
                    }

                } else if(listType == 0) {
                    this.installedApps.add(appInfo);
                }
            } catch(final Exception ex) {
                // A failure on one entry is logged and only that entry is skipped; the rest of the
                // list is still processed.
                ex.printStackTrace();
            }
        }
        if(oldLockedApps != null) {
            // The list returned by b81.d is emptied once every entry has been checked against it.
            oldLockedApps.clear();
        }

        // setup sub adapters
        this.recommendedAdapter = new AppListAdapter(this, this.recommendedApps);
        this.installedAdapter = new AppListAdapter(this, this.installedApps);

        this.appListAdapter = new SectionedAdapter(this);
        // Empty lists get no section, so no header appears for a category with no apps.
        if(this.recommendedApps.size() != 0) {
            this.appListAdapter.addSection(getString(R.string.title_recommended_app_list), this.recommendedAdapter);
        }
        if(this.installedApps.size() != 0) {
            this.appListAdapter.addSection(getString(R.string.title_installed_app_list), this.installedAdapter);
        }

        this.setContentView(R.layout.app_select_main);
        final ListView list = (ListView)this.findViewById(R.id.app_select_listview);
        list.setAdapter(this.appListAdapter);

        if(this.recommendedApps.size() != 0) {
            // set recommended apps name label
            final Thread recommendedLabelLoadingThread = new AppListLoader(this.recommendedApps, this, new Handler(), new AppListRefreshRunnable(this, 0));
            // As daemon threads, the loaders do not keep the process alive if they are still
            // running when everything else ends.
            recommendedLabelLoadingThread.setDaemon(true);
            recommendedLabelLoadingThread.start();
        }
        if(this.installedApps.size() != 0) {
            // set installed apps name label
            final Thread installedLabelLoadingThread = new AppListLoader(this.installedApps, this, new Handler(), new AppListRefreshRunnable(this, 1));
            installedLabelLoadingThread.setDaemon(true);
            installedLabelLoadingThread.start();
        }

        // set event listeners
        list.setOnItemClickListener(new ItemClickListener(1, this));
        list.setOnScrollListener(new ListScrollListener(0, this));

        final CompoundButton includeSwitch = this.findViewById(R.id.switch_include);
        includeSwitch.setOnCheckedChangeListener(new ObserverSwitchListener(this, 0));

        final AppCompatImageButton addBtn = this.findViewById(R.id.app_select_add_btn);
        // The add button receives the list type, so its action matches the kind of list being
        // picked.
        addBtn.setOnClickListener(new AddButtonClickListener(this, listType, 0));
        final View addButtonView = this.findViewById(R.id.app_select_add_btn);
        // The same button is looked up again as a plain View, so a global layout listener can
        // react once it has been laid out.
        addButtonView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(0, addButtonView, this));

        final EditText searchEditText = this.findViewById(R.id.app_select_search_ed);
        final ImageButton searchCancelBtn = this.findViewById(R.id.app_select_search_cancel_btn);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, searchEditText));
        // Icon and tag are set to the same drawable id, so the tag records which icon is currently
        // shown for the toggle listener to read.
        searchCancelBtn.setImageResource(R.drawable.ic_search);
        searchCancelBtn.setTag(R.drawable.ic_search);
        searchCancelBtn.setOnClickListener(new SearchToggleListener(this, searchCancelBtn, searchEditText, 0));

        final ImageButton backBtn = this.findViewById(R.id.app_sel_back_btn);
        backBtn.setOnClickListener(new ActionClickListener(3, this));
    }

    /**
     * Syncs the "include" switch with the selection: checked only when num equals totalItem. For
     * example, 5 of 5 checks it and 4 of 5 unchecks it. The state is changed only when it differs,
     * and the tag is set to TRUE just before each programmatic change.
     */
    public final void setSwitchIncluded(final int num, final int totalItem) {
        final CompoundButton includeSwitch = this.findViewById(R.id.switch_include);

        if(totalItem == num) {
            if(!includeSwitch.isChecked()) {
                includeSwitch.setTag(Boolean.TRUE);
                includeSwitch.setChecked(true);
            }
        } else {
            if(includeSwitch.isChecked()) {
                includeSwitch.setTag(Boolean.TRUE);
                includeSwitch.setChecked(false);
            }
        }
    }

    /**
     * Shows or hides the add button by sliding it, where checked is the number of selected items.
     * If an animation is running, it is reversed only when it goes the wrong way: a slide-up with
     * zero selected, or a slide-down with some selected. Otherwise the button slides in when
     * hidden with a selection, or slides out when visible with none.
     */
    public final void animateAddButton(final int checked) {
        if(this.slideUp == null) {
            this.slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            this.slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        }

        final View addButton = this.findViewById(R.id.app_select_add_btn);
        try {
            final Animation currentAnimation = addButton.getAnimation();
            if(currentAnimation != null) {
                if(currentAnimation == this.slideUp && checked == 0) {
                    // The old animation's listener is detached before clearing, so its end
                    // callback does not act on the button after the switch.
                    addButton.getAnimation().setAnimationListener(null);
                    addButton.clearAnimation();
                    addButton.startAnimation(this.slideDown);
                    // The view is set to GONE right after the slide-down starts; the animation
                    // still plays on the detached drawing pass.
                    addButton.setVisibility(View.GONE);
                } else if(currentAnimation == this.slideDown && checked > 0) {
                    addButton.getAnimation().setAnimationListener(null);
                    addButton.clearAnimation();
                    this.slideUp.setAnimationListener(new AnimationEndListener(0, addButton, this));
                    addButton.startAnimation(this.slideUp);
                }
            } else {
                if(checked > 0) {
                    if(addButton.getVisibility() != View.VISIBLE) {
                        this.slideUp.setAnimationListener(new AnimationEndListener(1, addButton, this));
                        addButton.startAnimation(this.slideUp);
                    }
                } else {
                    if(addButton.getVisibility() == View.VISIBLE) {
                        addButton.startAnimation(this.slideDown);
                        addButton.setVisibility(View.GONE);
                    }
                }
            }
        } catch(final Exception ex) {
            // If animating fails, the visibility is set directly from the count so the button
            // still matches the selection.
            addButton.setVisibility(checked > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
