/*
 * Closes the app picker when the add button is pressed and returns the ticked packages as the
 * activity result. The packages are gathered from the recommended list and then the installed list
 * into one array with no repeats, and the list type the picker was built with goes back alongside
 * them.
 */
package lock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;

import java.util.ArrayList;
import java.util.List;

import app.launcher.AppInfo;

/**
 * Add button of the app picker: returns the chosen packages and the list type to the caller.
 */
public final class AddButtonClickListener implements View.OnClickListener {
    public final ActivitySelectApp activity;
    public final int listType;
    public final int mode;

    public AddButtonClickListener(ActivitySelectApp activity, int listType, int mode) {
        this.activity = activity;
        this.listType = listType;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Recommended apps are scanned first, so their packages lead the result; a package ticked
        // in both lists is kept once.
        ArrayList<String> added = new ArrayList<>();
        addChecked(this.activity.recommendedApps, added);
        addChecked(this.activity.installedApps, added);
        Intent data = new Intent();
        data.putExtra("EXTRA_ADDED_LIST", added.toArray(new String[added.size()]));
        data.putExtra("EXTRA_TYPE", this.listType);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }

    /**
     * Appends each checked package that is not yet in added; an empty list adds nothing, and any
     * item that is not an AppInfo makes the cast throw.
     */
    public static void addChecked(List apps, ArrayList<String> added) {
        for (Object item : apps) {
            AppInfo appInfo = (AppInfo) item;
            if (appInfo.checked && !added.contains(appInfo.packageName)) {
                added.add(appInfo.packageName);
            }
        }
    }
}
