/*
 * Binds a list of AppInfo rows to app_list_item views, showing either a lock button or screen
 * options depending on host.listType. The constructor builds the click listeners once and, for
 * list type 0, draws two ring bitmaps that getView later uses as the on and off screen indicators.
 * getView inflates or reuses a row, keeps its views in an AppViewHolder, tags each button with the
 * row position, and binds the name, icon, buttons and selection state. The ItemClickListener and
 * ItemLongClickListener instances read that position tag back to find the item, and call
 * notifyDataSetChanged on this adapter after changing data.
 */
package app.applist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.launcher.AppInfo;
import app.lock.IconLoadTask;

public final class AppListAdapter extends ArrayAdapter<AppInfo> {

    /**
     * When true, every row is drawn selected; the flag applies to all rows alike, not to one
     * position.
     */
    public boolean highlighted;
    /**
     * Supplies listType, activity, items and table to this adapter and its listeners; listType
     * picks the row mode in both the constructor and getView.
     */
    public final AppListController host;
    public final int layoutRes;

    /**
     * One instance is shared by all rows; it finds its item through the position tag set in
     * getView.
     */
    public final ItemLongClickListener longClickListener;

    /**
     * Mode 1 opens the screen option dialog; this listener is attached to both screenButton and
     * settingsButton.
     */
    public final ItemClickListener screenClickListener;

    /**
     * Mode 2 falls into the default branch of ItemClickListener, which toggles the lock state.
     */
    public final ItemClickListener lockClickListener;

    /**
     * Overwritten by every getView call with the holder of the row being bound, so it refers only
     * to the most recently bound row.
     */
    public AppViewHolder holder;
    /**
     * Shown in place of the app icon whenever a row's AppInfo has no icon.
     */
    public final Drawable placeholderIcon;
    /**
     * Both indicator bitmaps stay null unless listType is 0.
     */
    public Bitmap screenOnIcon;
    public Bitmap screenOffIcon;
    /**
     * Starts true, so getView starts no IconLoadTask unless something sets this to false.
     */
    public boolean iconsReady = true;

    public AppListAdapter(AppListController host, Activity context, List<AppInfo> items) {
        super(context, R.layout.app_list_item, items);
        this.host = host;
        longClickListener = new ItemLongClickListener(this);
        screenClickListener = new ItemClickListener(this, 1);
        lockClickListener = new ItemClickListener(this, 2);
        layoutRes = R.layout.app_list_item;
        placeholderIcon = context.getResources().getDrawable(R.drawable.base_icon);
        // Types 1 and 2 take the else branch, type 0 builds the screen indicators, and any other
        // type builds no bitmaps.
        if (host.listType != 1 &&
                host.listType != 2) {
            if (host.listType == 0) {
                // Keep-screen-on indicator bitmaps
                int imageSize = context.getResources().getDimensionPixelSize(R.dimen.fake_btn_size);
                int stroke = b81.b(context, 2.5f);
                // Integer division happens before the float conversion: a 49 pixel size gives a
                // center of 24.0, not 24.5.
                float center = imageSize / 2;
                screenOnIcon = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                Canvas canvasOn = new Canvas(screenOnIcon);

                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setStrokeWidth(stroke);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.parseColor("#f6c132"));
                // Truncated to whole pixels: with a center of 24, 0.65 times 24 is 15.6 and the
                // radius becomes 15.
                float radius = (int) (0.65f * center);
                canvasOn.drawCircle(center, center, radius, p);

                // Reuses the same paint and radius as the on bitmap and changes only the color, so
                // both rings match in size and stroke.
                screenOffIcon = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                Canvas canvasOff = new Canvas(screenOffIcon);

                p.setColor(Color.parseColor("#CCA4A4A4"));
                canvasOff.drawCircle(center, center, radius, p);
            }
        } else {
            // "FAKE" badge bitmaps; drawn here but not stored
            int imageSize = context.getResources().getDimensionPixelSize(R.dimen.fake_btn_size);
            int textSize = b81.b(context, 10.0f);
            int stroke = b81.b(context, 2.1f);
            float center = imageSize / 2;
            int radius = (int) (0.6f * center);

            Bitmap bitmapOff = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
            Canvas canvasOff = new Canvas(bitmapOff);

            Paint textPaint = new Paint();

            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor("#FFFF7777"));
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPaint.setTextSize(textSize);
            float textX = canvasOff.getWidth() / 2;
            float textY = (int) ((canvasOff.getHeight() / 2) - ((textPaint.ascent() + textPaint.descent()) / 2));
            canvasOff.drawText("FAKE", textX, textY, textPaint);


            final Paint ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setStrokeWidth(stroke);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(Color.parseColor("#FFFF7777"));
            canvasOff.drawCircle(center, center, radius, ringPaint);


            Bitmap bitmapOn = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
            Canvas canvasOn = new Canvas(bitmapOn);


            textPaint.setColor(Color.parseColor("#FFA4A4A4"));
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            canvasOn.drawText("FAKE", textX, textY, textPaint);

            ringPaint.setColor(Color.parseColor("#FFA4A4A4"));
            canvasOn.drawCircle(center, center, radius, ringPaint);
        }
    }

    @SuppressLint({"InflateParams"})
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // and listeners are set up once; recycled rows reuse the holder stored in their tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(this.layoutRes, null);
            holder = new AppViewHolder();

            holder.lockButton = view.findViewById(R.id.f_lock_btn);
            // Buttons are made non-focusable so they do not take focus from the list row, which
            // keeps row clicks working in a ListView.
            holder.lockButton.setFocusable(false);
            holder.lockButton.setOnClickListener(lockClickListener);
            holder.lockButton.setOnLongClickListener(longClickListener);

            holder.screenButton = view.findViewById(R.id.screen_btn);
            holder.screenButton.setFocusable(false);
            holder.screenButton.setOnClickListener(screenClickListener);

            holder.settingsButton = view.findViewById(R.id.screen_settings_btn);
            holder.settingsButton.setFocusable(false);
            holder.settingsButton.setOnClickListener(screenClickListener);
            holder.keepOnIcon = view.findViewById(R.id.screen_keep_on_im);
            holder.nameText = view.findViewById(R.id.app_name);
            holder.iconImage = view.findViewById(R.id.app_imageview);
            holder.itemLayout = view.findViewById(R.id.app_list_item);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }
        // Positions are written on every bind because a recycled view may now show a different
        // row; the listeners read these tags back to find the item.
        holder.lockButton.setTag(position);
        holder.screenButton.setTag(position);
        holder.settingsButton.setTag(position);

        holder.item = getItem(position);
        // Falls back to the package name when the item has no label.
        if (holder.item.label == null) {
            holder.nameText.setText(holder.item.packageName);
        } else {
            holder.nameText.setText(holder.item.label);
        }
        Drawable icon = holder.item.icon;
        // Setting the placeholder first means a recycled row never keeps showing the previous
        // item's icon.
        if (icon == null) {
            holder.iconImage.setImageDrawable(placeholderIcon);
            // Load the real icon in the background
            if (!iconsReady) {
                // The task gets this holder and the package name; if the executor refuses it with
                // a RejectedExecutionException, the row simply keeps the placeholder.
                try {
                    new IconLoadTask(this,
                            holder.item.packageName, holder, 1).execute();
                } catch (RejectedExecutionException ignored) {
                }
            }
        } else {
            holder.iconImage.setImageDrawable(icon);
        }
        // Lists other than 1 and 2 hide the lock button; only type 0 then fills in the screen
        // controls, and other types leave them as inflated.
        if (host.listType != 1 && host.listType != 2) {
            holder.lockButton.setVisibility(View.GONE);
            if (host.listType == 0) {
                holder.settingsButton.setImageResource(holder.item.keepScreenOn ? R.drawable.ic_screen_settings_on : R.drawable.ic_screen_settings_off);
                ((ImageView) holder.screenButton.findViewById(R.id.screen_opt_imageview)).setImageBitmap(holder.item.keepScreenOn ? screenOnIcon : screenOffIcon);
                ((TextView) holder.screenButton.findViewById(R.id.screen_opt_text)).setText(holder.item.brightness != -1 ? holder.item.brightness + "" : "N");

                int margin = b81.b(host.activity, 5.0f);

                // The margin is set in both branches because rows are recycled: without the reset
                // to 0, a row that once showed the icon would keep that spacing when reused for an
                // item whose keepScreenOn is false.
                if (holder.item.keepScreenOn) {
                    holder.keepOnIcon.setVisibility(View.VISIBLE);
                    holder.keepOnIcon.setImageResource(R.drawable.icon_notification_screen_on);
                    ((LinearLayout.LayoutParams) holder.keepOnIcon.getLayoutParams()).rightMargin = margin;
                } else {
                    holder.keepOnIcon.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) holder.keepOnIcon.getLayoutParams()).rightMargin = 0;
                }
            }
        } else {
            // Lock and unlock images chosen by the locked flag.
            holder.lockButton.setImageResource(holder.item.locked ? R.drawable.ic_app_lock_on : R.drawable.ic_app_lock_off);
            // Lock lists hide every screen control, including keepOnIcon, so each row shows only
            // the lock button.
            holder.screenButton.setVisibility(View.GONE);
            holder.settingsButton.setVisibility(View.GONE);
            holder.keepOnIcon.setVisibility(View.GONE);
        }
        // Both branches set the state explicitly so a recycled row does not keep a stale
        // selection.
        if (highlighted) {
            holder.itemLayout.setSelected(true);
        } else {
            holder.itemLayout.setSelected(false);
        }
        return view;
    }
}
