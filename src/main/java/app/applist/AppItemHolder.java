/*
 * Keeps the four views of one settings row so a recycled row is rebound without lookups.
 */
package app.applist;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppItemHolder {
    public TextView nameText;
    public ImageView mainIcon;
    public ImageView notifIcon;
    public ImageView statusIcon;
}
