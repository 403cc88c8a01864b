/*
 * Background task that prepares one observer list row. It loads the first picture recorded for the
 * entry, rounds its corners, stores it as the entry's icon, and fills in the picture count and
 * video flag when they are still -1. onPostExecute copies these into the row holder only if the
 * holder still shows the task's position; otherwise the entry keeps them for the adapter's next
 * getView.
 */
package app.lock;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.google.android.gms.internal.ads.b81;

import java.lang.ref.WeakReference;

public final class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final ObserverListAdapter adapter;
    public final ObserverLogViewHolder holder;
    public final int position;

    public ThumbnailLoadTask(ObserverListAdapter adapter, int position, ObserverLogViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override // android.os.AsyncTask
    public final Bitmap doInBackground(Void[] voidArr) {
        Bitmap bitmap;
        ObserverLogViewHolder observerItemHolder = this.holder;
        ObserverLogEntry observerItem = observerItemHolder.item;
        ObserverListAdapter observerListAdapter = this.adapter;
        ObserverMainActivity observerMainActivity = observerListAdapter.activity;
        // Pictures are rows with data_type 0 whose start_time equals the entry id. Only the first
        // row's file is decoded.
        Cursor cursor = observerMainActivity.dbHelper.query("observer_data", null, "start_time=" + observerItem.id + " and data_type=0", null);
        if (cursor.moveToFirst()) {
            String string = cursor.getString(cursor.getColumnIndex("file_path"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 keeps a quarter of each dimension, so a 1280x960 picture comes
            // out as 320x240, one sixteenth of the pixels.
            options.inSampleSize = 4;
            // Catching Throwable also covers OutOfMemoryError. Any failure leaves null, so the
            // placeholder drawable is tried next.
            try {
                bitmap = BitmapFactory.decodeFile(string, options);
            } catch (Throwable unused) {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(observerMainActivity.getResources(), R.drawable.ic_observer_no_image);
            } catch (Throwable unused2) {
            }
        }
        cursor.close();
        if (bitmap != null) {
            // The rounding first draws a filled rounded rectangle, then draws the picture with
            // SRC_IN, which keeps picture pixels only where the rectangle was painted and so cuts
            // off the corners.
            int radius = b81.b(observerMainActivity.getApplicationContext(), 7.0f);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            float cornerRadius = radius;
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            // The decoded source is recycled because only the rounded copy is kept.
            bitmap.recycle();
            bitmap = createBitmap;
        }
        // Stored on the entry so later getView calls show it without starting another task.
        observerItem.icon = bitmap;
        switch (observerItem.pictureCount) {
            case -1:
                long startTime = observerItem.id;
                Cursor countCursor = observerMainActivity.dbHelper.query("observer_data", null, "start_time=" + startTime + " and data_type=0", null);
                // -1 marks an entry not yet counted. The count is the number of data_type 0 rows
                // for its start time.
                observerItem.pictureCount = countCursor.getCount();
                countCursor.close();
                break;
        }
        switch (observerItem.videoFlag) {
            case -1:
                long videoStartTime = observerItem.id;
                Cursor videoCursor = observerMainActivity.dbHelper.query("observer_data", null, "start_time=" + videoStartTime + " and data_type=1", null);
                boolean hasVideo = false;
                try {
                    hasVideo = videoCursor.moveToFirst();
                } catch (IllegalStateException unused3) {
                }
                // The flag becomes 1 when any data_type 1 row exists and 0 otherwise. An
                // IllegalStateException from the cursor counts as no video.
                observerItem.videoFlag = hasVideo ? 1 : 0;
                videoCursor.close();
                break;
        }
        return (Bitmap) new WeakReference(observerItemHolder.item.icon).get();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        ObserverLogViewHolder observerItemHolder = this.holder;
        // A recycled holder now bound to another row is left alone, for example when a task for
        // position 3 finishes after the holder moved to position 10.
        if (this.position != observerItemHolder.position || bitmap2 == null) {
            return;
        }
        observerItemHolder.thumbnail.setImageBitmap(observerItemHolder.item.icon);
        TextView textView = observerItemHolder.countView;
        int count = observerItemHolder.item.pictureCount;
        textView.setText(count <= 1 ? "" : new StringBuilder(String.valueOf(count)).toString());
        observerItemHolder.videoButton.setVisibility(observerItemHolder.item.videoFlag == 1 ? 0 : 8);
    }
}
