/*
 * Feeds the theme screen's grid one square thumbnail view per background and reuses recycled
 * views. The list is read on every call, so its size and order at that moment decide what the grid
 * shows.
 */
package backgrounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvabex.soft.applock.ui.theme.ActivityTheme;

import java.util.List;

/**
 * Grid of the background previews on the theme screen.
 */
public final class BackgroundAdapter extends BaseAdapter {
    public final Context context;
    public final ActivityTheme activity;
    /**
     * Raw list: every element must be a BackgroundItem, because getView casts it.
     */
    public final List items;

    public BackgroundAdapter(Context context, ActivityTheme activity, List items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            // 100dp converted to pixels, so each tile is 200 by 200 at density 2.0. Size and scale
            // type are set only on new views, since recycled ones already carry them.
            int size = (int) (100 * this.context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageBitmap(((BackgroundItem) this.items.get(position)).thumbnail);
        return imageView;
    }
}
