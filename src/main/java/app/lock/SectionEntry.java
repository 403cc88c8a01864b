/*
 * Pairs a section header title with the adapter that supplies that section's rows.
 */
package app.lock;

import android.widget.Adapter;
import android.widget.BaseAdapter;

public final class SectionEntry {
    public final Adapter listAdapter;
    public final String title;

    public SectionEntry(String str, BaseAdapter baseAdapter) {
        this.title = str;
        this.listAdapter = baseAdapter;
    }
}
