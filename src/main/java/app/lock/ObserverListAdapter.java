/*
 * Adapter that renders observer log entries as rows: a date label with today or yesterday
 * substituted, the entry label, a green or red dot from the success flag, and a thumbnail with a
 * picture count and a video button. A row whose entry has no icon yet shows blank while a
 * ThumbnailLoadTask fills the entry in. Row highlighting follows the activity's selectionMode and
 * each entry's selected flag.
 */
package app.lock;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;

import actions.ActionClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.RejectedExecutionException;

public final class ObserverListAdapter extends ArrayAdapter<ObserverLogEntry> {
    public final ObserverMainActivity activity;
    public final ActionClickListener clickListener;
    public final int itemLayoutId;
    public final int lightGrayColor;
    public final ShapeDrawable redDot;
    public final ShapeDrawable greenDot = new ShapeDrawable(new OvalShape());
    /**
     * Both day prefixes are fixed when the adapter is built. yesterdayText subtracts 86400000 ms,
     * exactly 24 hours, from that moment.
     */
    public final String todayText = new SimpleDateFormat("yy/MM/dd").format(new Date(System.currentTimeMillis()));
    public final String yesterdayText = new SimpleDateFormat("yy/MM/dd").format(new Date(System.currentTimeMillis() - 86400000));

    public ObserverListAdapter(ObserverMainActivity activity, ObserverMainActivity context, ArrayList entries) {
        super(context, R.layout.view_observer_list_item, entries);
        this.clickListener = new ActionClickListener(5, this);
        this.activity = activity;
        this.itemLayoutId = R.layout.view_observer_list_item;
        // -16711936 and -65536 are opaque green and red. Each dot drawable is shared by every row.
        this.greenDot.getPaint().setColor(-16711936);
        this.redDot = new ShapeDrawable(new OvalShape());
        this.redDot.getPaint().setColor(-65536);
        this.lightGrayColor = activity.getResources().getColor(R.color.lightGray);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ObserverLogViewHolder observerItemHolder;
        if (view != null) {
            observerItemHolder = (ObserverLogViewHolder) view.getTag();
        } else {
            view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(this.itemLayoutId, (ViewGroup) null);
            observerItemHolder = new ObserverLogViewHolder();
            observerItemHolder.videoButton = (ImageButton) view.findViewById(R.id.btn_observer_video);
            // A focusable child would take focus from the row, so the button is made non-focusable
            // to keep list item clicks working.
            observerItemHolder.videoButton.setFocusable(false);
            observerItemHolder.videoButton.setOnClickListener(this.clickListener);
            observerItemHolder.dateView = (TextView) view.findViewById(R.id.text_observer_d);
            observerItemHolder.nameView = (TextView) view.findViewById(R.id.text_observer_name);
            observerItemHolder.colorView = view.findViewById(R.id.view_observer);
            observerItemHolder.countView = (TextView) view.findViewById(R.id.text_observer_pic_count);
            observerItemHolder.thumbnail = (ImageView) view.findViewById(R.id.image_view_observer_pic);
            observerItemHolder.container = (LinearLayout) view.findViewById(R.id.layout_observer_list_item);
            view.setTag(observerItemHolder);
        }
        // The button's tag holds the row position for the shared click listener. holder.position
        // lets a finished ThumbnailLoadTask detect that this recycled view now shows another row.
        observerItemHolder.videoButton.setTag(Integer.valueOf(i));
        observerItemHolder.position = i;
        observerItemHolder.item = (ObserverLogEntry) getItem(i);
        if (observerItemHolder.item.summary == null) {
            // The entry id is formatted as a millisecond timestamp and cached in summary. When its
            // yy/MM/dd part equals todayText or yesterdayText, that eight-character prefix is
            // replaced by the resource text, leaving the HH:mm:ss time after it.
            String format = new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(new Date(observerItemHolder.item.id));
            if (format.startsWith(this.todayText)) {
                format = format.replace(this.todayText, this.activity.getString(R.string.notice_today_text_in_observer));
            } else if (format.startsWith(this.yesterdayText)) {
                format = format.replace(this.yesterdayText, this.activity.getString(R.string.notice_yesterday_text_in_observer));
            }
            observerItemHolder.item.summary = format;
        }
        observerItemHolder.dateView.setText(observerItemHolder.item.summary);
        observerItemHolder.nameView.setText(observerItemHolder.item.label);
        observerItemHolder.colorView.setBackground(observerItemHolder.item.success ? this.greenDot : this.redDot);
        // Until the icon is loaded the row is cleared, so a recycled view does not show the
        // previous entry's picture, count or video button.
        if (observerItemHolder.item.icon == null) {
            observerItemHolder.thumbnail.setImageBitmap(null);
            observerItemHolder.countView.setText("");
            observerItemHolder.videoButton.setVisibility(8);
            try {
                // If the executor refuses the task, the row stays blank until getView runs for it
                // again and starts a new task.
                new ThumbnailLoadTask(this, i, observerItemHolder).execute(new Void[0]);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        } else {
            observerItemHolder.thumbnail.setImageBitmap(observerItemHolder.item.icon);
            TextView textView = observerItemHolder.countView;
            int count = observerItemHolder.item.pictureCount;
            // The count shows only for more than one picture: 3 shows "3", while 0, 1 or the
            // unknown -1 show nothing.
            textView.setText(count <= 1 ? "" : new StringBuilder(String.valueOf(count)).toString());
            // The video button is visible only for videoFlag 1; 0 and the unknown -1 hide it.
            observerItemHolder.videoButton.setVisibility(observerItemHolder.item.videoFlag != 1 ? 8 : 0);
        }
        // Each branch sets a color explicitly because a recycled view may still carry another
        // row's highlight.
        if (!this.activity.selectionMode) {
            observerItemHolder.container.setBackgroundColor(0);
        } else if (observerItemHolder.item.selected) {
            observerItemHolder.container.setBackgroundColor(this.lightGrayColor);
        } else {
            observerItemHolder.container.setBackgroundColor(0);
        }
        return view;
    }
}
