package app.lock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached row views for one observer log entry, plus its position and the entry it shows.
 */
public final class ObserverLogViewHolder {
    public int position;
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;
    public TextView time;
    public ImageButton button;
    public View divider;
    public ObserverLogEntry entry;
}
