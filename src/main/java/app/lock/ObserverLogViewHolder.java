/*
 * Holds one observer log row's views together with its list position and the ObserverLogEntry it
 * currently shows.
 */
package app.lock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ObserverLogViewHolder {
    public int position;
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView dateView;
    public TextView nameView;
    public TextView countView;
    public ImageButton videoButton;
    public View colorView;
    public ObserverLogEntry item;
}
