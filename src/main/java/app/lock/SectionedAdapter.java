/*
 * Adapter that concatenates several child adapters, each preceded by a header row showing its
 * title. Every position-based method walks the sections in insertion order, treating position 0 as
 * the current header and subtracting that section's row count plus one before moving on. Header
 * rows use view type 0 and are disabled, and child view types are shifted past the header and
 * earlier sections' types.
 */
package app.lock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvabex.soft.applock.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class SectionedAdapter extends BaseAdapter {
    public final int headerLayoutId;
    public final LayoutInflater inflater;
    public final ArrayList sections = new ArrayList();

    public SectionedAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.headerLayoutId = R.layout.view_section_listview;
    }

    /**
     * Sections appear in the order added, and the child adapter is queried on every call rather
     * than copied.
     */
    public final void addSection(String str, BaseAdapter baseAdapter) {
        this.sections.add(new SectionEntry(str, baseAdapter));
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Iterator it = this.sections.iterator();
        int i = 0;
        while (it.hasNext()) {
            // Each section adds its rows plus one header, so sections of 2 and 3 rows give 3 + 4 =
            // 7.
            i += ((SectionEntry) it.next()).listAdapter.getCount() + 1;
        }
        return i;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        Iterator it = this.sections.iterator();
        while (it.hasNext()) {
            SectionEntry sectionEntry = (SectionEntry) it.next();
            if (i == 0) {
                return sectionEntry;
            }
            int count = sectionEntry.listAdapter.getCount() + 1;
            // With sections of 2 and 3 rows, position 5 skips the first section's 3 positions,
            // lands on index 2 of the second section counting its header, and returns that
            // adapter's row 1. Positions past the end return null.
            if (i < count) {
                return sectionEntry.listAdapter.getItem(i - 1);
            }
            i -= count;
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is just the flat position, so ids change whenever sections are added.
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int i) {
        Iterator it = this.sections.iterator();
        int typeOffset = 1;
        while (it.hasNext()) {
            SectionEntry sectionEntry = (SectionEntry) it.next();
            if (i == 0) {
                return 0;
            }
            int count = sectionEntry.listAdapter.getCount() + 1;
            Adapter listAdapter = sectionEntry.listAdapter;
            if (i < count) {
                return listAdapter.getItemViewType(i - 1) + typeOffset;
            }
            i -= count;
            // Offsets accumulate. If the first section has 1 view type and the second has 2, the
            // second's types 0 and 1 become 2 and 3, matching a getViewTypeCount of 4. Past the
            // end, -1 is returned.
            typeOffset += listAdapter.getViewTypeCount();
        }
        return -1;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Iterator it = this.sections.iterator();
        while (it.hasNext()) {
            SectionEntry sectionEntry = (SectionEntry) it.next();
            if (i == 0) {
                String str = sectionEntry.title;
                if (view == null) {
                    // A header view is reused only when the list passes one back, and the list
                    // recycles by view type, so a view passed in here was a header.
                    view = this.inflater.inflate(this.headerLayoutId, (ViewGroup) null);
                }
                ((TextView) view.findViewById(android.R.id.title)).setText(str);
                return view;
            }
            int count = sectionEntry.listAdapter.getCount() + 1;
            if (i < count) {
                return sectionEntry.listAdapter.getView(i - 1, view, viewGroup);
            }
            i -= count;
        }
        return null;
    }

    @Override // android.widget.BaseAdapter
    public final int getViewTypeCount() {
        Iterator it = this.sections.iterator();
        int i = 1;
        while (it.hasNext()) {
            i += ((SectionEntry) it.next()).listAdapter.getViewTypeCount();
        }
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean isEnabled(int i) {
        return getItemViewType(i) != 0;
    }
}
