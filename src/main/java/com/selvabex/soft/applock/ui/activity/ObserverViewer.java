/*
 * Shows one recorded observer session. onCreate reads the first observer row whose start_time
 * matches the intent extra, fills the time and app-name labels, then collects that session's
 * picture paths and video path from observer_data into observerViewData. setViewMode switches
 * between a picture pane and a video pane, and each mode button is wired only for media that
 * exists. Images are shown inside BitmapHolderDrawable, so showBitmap and onDestroy can recycle
 * the bitmap that was on screen. observerViewData must be loaded before setViewMode runs, and
 * videoView stays null until setupVideoPlayer finds a video path.
 */
package com.selvabex.soft.applock.ui.activity;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import app.dispatch.ActionRunnable;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BaseActivity;
import com.selvabex.soft.applock.ui.view.ImageViewTouch;

import app.lock.ObserverViewData;
import app.lock.ObserverViewerClickListener;

import app.permission.PermissionRequester;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import drawable.BitmapHolderDrawable;

import database.DatabaseHelper;

public class ObserverViewer extends BaseActivity {

	public int mediaMode = 0;

	public MediaController mediaController;
	/**
	 * Null until setupVideoPlayer runs with a video path, so setViewMode checks it before pausing
	 * or starting.
	 */
	public VideoView videoView;

	/**
	 * Null until onCreate finds a matching observer row; setViewMode and setupVideoPlayer read it
	 * without a null check.
	 */
	public ObserverViewData observerViewData;

	/**
	 * A sampleSize of 0 decodes at full size with no error handling. Any other value shrinks each
	 * side by that factor, and on OutOfMemoryError it retries once with sampleSize + 2 (4 becomes
	 * 6). Callers must accept null, which comes back when both attempts run out of memory or the
	 * file cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(int sampleSize, String imagePath) {
		Bitmap bitmap = null;

		if (sampleSize == 0)
			return BitmapFactory.decodeFile(imagePath);

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} catch (OutOfMemoryError error) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize + 2;
				bitmap = BitmapFactory.decodeFile(imagePath, options);
			} catch (OutOfMemoryError e) {
				bitmap = null;
			}
		}

		return bitmap;
	}

	/**
	 * Mode 0 shows the picture pane and pauses any video; any other value shows the video pane and
	 * starts playback. The button for the current mode is hidden, and the other mode's button
	 * appears only if that media exists. For example, in picture mode the video button is visible
	 * only when videoPath is non-null.
	 */
	public final void setViewMode(int mode) {
		LinearLayout picLayout = (LinearLayout)findViewById(R.id.observer_viewer_pic_layout);
		FrameLayout videoLayout = (FrameLayout)findViewById(R.id.layout_observer_viewer_video);

		if (mode == 0) {

			if (videoView != null)
				videoView.pause();

			picLayout.setVisibility(View.VISIBLE);
			videoLayout.setVisibility(View.GONE);

			((ImageButton) findViewById(R.id.btn_observer_viewer_pic_mode))
					.setVisibility(View.GONE);
			((ImageButton) findViewById(R.id.btn_observer_viewer_video_mode))
					.setVisibility(observerViewData.videoPath != null ? View.VISIBLE
							: View.GONE);
		} else {
			videoLayout.setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.GONE);

			((ImageButton) findViewById(R.id.btn_observer_viewer_video_mode))
					.setVisibility(View.GONE);
			((ImageButton) findViewById(R.id.btn_observer_viewer_pic_mode))
					.setVisibility(observerViewData.pictures.size() != 0 ? View.VISIBLE
							: View.GONE);

			if (videoView != null)
				videoView.start();
		}
	}

    /**
     * Recycles the bitmap currently shown before replacing it, so a bitmap passed in must not be
     * used after the next call or after onDestroy. A null argument clears the image.
     */
    public final void showBitmap(Bitmap bitmap)
    {
        ImageViewTouch viewTouch = (ImageViewTouch)findViewById(R.id.image_view_observer_viewer_pic);
        {
            // Recycle the bitmap that is currently shown
            final Drawable drawable = viewTouch.getDrawable();
            if (drawable != null && drawable instanceof BitmapHolderDrawable)
            {
                final Bitmap bitmapOld = ((BitmapHolderDrawable) drawable).bitmap;
				if (bitmapOld != null) {
					bitmapOld.recycle();
				}
            }
        }

        if (bitmap != null)
        {
            BitmapHolderDrawable newBitmap = new BitmapHolderDrawable(bitmap);
            viewTouch.setImageDrawable(newBitmap, true, null, 5.0F);
        }
        else
        {
            viewTouch.setImageDrawable((Drawable)null, true, null, 5.0F);
        }
    }

	public DatabaseHelper database;

	/**
	 * With no video path this does nothing, leaving videoView and mediaController null.
	 */
	public final void setupVideoPlayer() {
		if (observerViewData.videoPath != null) {
			videoView = (VideoView) findViewById(R.id.videoview_observer_viewer);

			videoView.setVideoURI(Uri.fromFile(new File(
					observerViewData.videoPath)));

			mediaController = new MediaController(this);
			videoView.setMediaController(mediaController);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Window w = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.BLACK);

		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_observer_viewer);
		database = new DatabaseHelper(this);

		ArrayList<ObserverViewData> items = new ArrayList<ObserverViewData>();
		long start_time = getIntent().getLongExtra("EXTRA_OBSERVER_START_TIME", 0);
		// Only the first matching row is used because of the break; an empty result leaves
		// observerViewData null.
		Cursor c = database.query("observer", null, "start_time="+ start_time, null);
		while (c.moveToNext())
		{
            ObserverViewData entry = new ObserverViewData();
            entry.startTime = c.getLong(c.getColumnIndex("start_time"));
            entry.endTime = c.getLong(c.getColumnIndex("end_time"));
            entry.appName = c.getString(c.getColumnIndex("app_name"));
            c.getInt(c.getColumnIndex("success"));
            c.getInt(c.getColumnIndex("fail_count"));
            items.add(entry);
            observerViewData = entry;
            break;
		}
		c.close();
        if (observerViewData == null)
        {
            finish();
        }
        else
        {
    		DateFormat df = null;
    		Date d = new Date(System.currentTimeMillis());

            df = new SimpleDateFormat("yy/MM/dd");
            String today = df.format(d);
            // Subtracting 86,400,000 ms (24 hours) gives yesterday's yy/MM/dd prefix.
            d.setTime(System.currentTimeMillis() - (1000*60*60 * 24));
            String yesterday = df.format(d);


            TextView tv = (TextView) findViewById(R.id.text_observer_d);
            df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
            String startTimeStr = df.format(new Date(observerViewData.startTime));
            // If the formatted start time begins with today's or yesterday's yy/MM/dd prefix, that
            // prefix is swapped for the localized word, and the HH:mm:ss part is kept.
            if (startTimeStr.startsWith(today)) {
            	startTimeStr = startTimeStr.replace(today, getString(R.string.notice_today_text_in_observer));
            }
            else if (startTimeStr.startsWith(yesterday)) {
            	startTimeStr = startTimeStr.replace(yesterday, getString(R.string.notice_yesterday_text_in_observer));
            }
            tv.setText(startTimeStr);

            String endTimeStr = df.format(new Date(observerViewData.endTime));
            if (endTimeStr.startsWith(today)) {
            	endTimeStr.replace(today, getString(R.string.notice_today_text_in_observer));
            }
            else if (endTimeStr.startsWith(yesterday)) {
            	endTimeStr.replace(yesterday, getString(R.string.notice_yesterday_text_in_observer));
            }

            long endTime = observerViewData.endTime;

            tv = (TextView)findViewById(R.id.text_observer_app_name);
            tv.setText(observerViewData.appName);

    		// Rows with data_type 0 are appended as pictures in cursor order. Any other type sets
    		// videoPath, so if there are several such rows the last one read wins.
    		Cursor cur = database.query("observer_data", null, "start_time="+ start_time, null);
    		while (cur.moveToNext())
    		{
    			String filePath = cur.getString(cur.getColumnIndex("file_path"));
    			int flag = cur.getInt(cur.getColumnIndex("data_type"));
    			if (flag == 0)
    			{
    				observerViewData.pictures.add(filePath);
    			}
    			else
    			{
    				observerViewData.videoPath = filePath;
    			}
    		}
    		cur.close();
    		// The helper is closed after both queries and is not used again in this activity.
    		database.close();


            String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            // From API 33 (TIRAMISU), READ_MEDIA_IMAGES is requested in place of
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissions = new String[]{ Manifest.permission.READ_MEDIA_IMAGES };
            PermissionRequester.getInstance(this)
                    .requestPermissions(permissions, new google.signature.SignatureHelper(18, this));

			if (observerViewData.pictures.size() != 0)
			{
				ImageButton ib = (ImageButton) findViewById(R.id.btn_observer_viewer_pic_mode);
				// The first picture is decoded at a quarter of its width and height for the button
				// image, and may be null.
				Bitmap bitmap = decodeSampledBitmap(4, (String) observerViewData.pictures.get(0));
				ib.setImageBitmap(bitmap);
				ib.setOnClickListener(new ObserverViewerClickListener(ObserverViewer.this, 0));
			}
			if (observerViewData.videoPath != null) {
				ImageButton ib = (ImageButton) findViewById(R.id.btn_observer_viewer_video_mode);
				ib.setOnClickListener(new ObserverViewerClickListener(ObserverViewer.this, 1));
			}

			int mode = getIntent().getIntExtra("EXTRA_OBSERVER_VIEWER_START_MEDIA", 0);
			setViewMode(mode);
			// The delayed runnable is posted only when opening in video mode and a MediaController
			// already exists, which needs setupVideoPlayer to have run.
			if (mode == 1 && mediaController != null) {
				new Handler().postDelayed(new ActionRunnable(20, ObserverViewer.this), 500);
			}
        }

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Releases the last bitmap set through showBitmap, in the same way showBitmap releases the
		// one it replaces.
		ImageViewTouch iv = (ImageViewTouch)findViewById(R.id.image_view_observer_viewer_pic);
		final Drawable drawable = iv.getDrawable();
		if (drawable != null && drawable instanceof BitmapHolderDrawable)
		{
			final Bitmap bitmap = ((BitmapHolderDrawable) drawable).bitmap;
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}

}
