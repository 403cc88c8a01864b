/*
 * Filters the app picker on every edit. The trimmed, lower-cased query is applied to the
 * recommended and the installed adapters separately, replacing each one's visible list, and then
 * the picker's shared list adapter is told to redraw. Only afterTextChanged does any work.
 */
package lock;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;

import java.util.ArrayList;
import java.util.Locale;

import app.launcher.AppInfo;
import app.lock.AppListAdapter;

/**
 * Narrows both sections of the app picker to the apps whose label holds the typed text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ActivitySelectApp activity;
    public final EditText editText;

    public SearchTextWatcher(ActivitySelectApp activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the field rather than the passed Editable; because the text is trimmed, a query of
        // only spaces shows every app.
        String query = this.editText.getText().toString().trim().toLowerCase(Locale.getDefault());
        filter(this.activity.recommendedAdapter, query);
        filter(this.activity.installedAdapter, query);
        this.activity.appListAdapter.notifyDataSetChanged();
    }

    public static void filter(AppListAdapter adapter, String query) {
        // An empty query points the visible list back at the full list object itself rather than
        // at a copy.
        if (query.length() == 0) {
            adapter.visibleItems = adapter.allItems;
            return;
        }
        ArrayList found = new ArrayList();
        for (Object item : adapter.allItems) {
            AppInfo appInfo = (AppInfo) item;
            // An app with no label is matched on its package name, so the query "mail" finds an
            // unlabelled package com.example.mail.
            String label = appInfo.label != null ? appInfo.label : appInfo.packageName;
            if (label.toLowerCase(Locale.getDefault()).contains(query)) {
                found.add(appInfo);
            }
        }
        adapter.visibleItems = found;
    }
}
