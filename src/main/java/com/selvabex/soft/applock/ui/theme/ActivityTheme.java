/*
 * Background picker for the lock screen. onCreate builds a grid whose list starts with a wallpaper
 * preview, then one thumbnail per saved image, and ends with an add-image tile; ItemClickListener
 * handles the taps. An image returned with request code 1 is resolved to a file path or written to
 * background_temp, then sent to a crop activity with request code 3. That result, or a failed crop
 * launch, leads to saveSelectedBackground. Saving stores the image in the private background
 * folder, inserts its thumbnail before the add tile and sets the background type preference to
 * gallery.
 */
package com.selvabex.soft.applock.ui.theme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.d_2;
import androidx.core.content.FileProvider;

import app.views.LockViewFactory;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BaseActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.google.android.gms.internal.ads.b81;

import app.lock.LockScreen;

import app.lock.ui.ItemClickListener;

import backgrounds.BackgroundAdapter;
import backgrounds.BackgroundItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.launcher.AppPreferences;

public class ActivityTheme extends BaseActivity implements View.OnClickListener {

	public SharedPreferences preferences;

	public String backgroundType;
	public int brightness = 0;
	public BackgroundAdapter adapter;
	public ArrayList backgrounds;

	/**
	 * Crop output file chosen in onActivityResult; while it is null no crop is launched.
	 * saveSelectedBackground uses its own local variable of the same name instead.
	 */
	public File sourceFile = null;

	public File pickedFile;

	public File croppedFile;

	public InputStream pendingStream = null;

	/**
	 * Filesystem path of the picked original; saveSelectedBackground falls back to it when no
	 * background_temp file exists.
	 */
	public String galleryPath;

	public InputStream pickedStream;

	public Drawable wallpaperDrawable;

	public String imageUri;

	public Cursor galleryCursor;

	/**
	 * Folder shared with HomePreferenceActivity that holds the temporary background_temp file. It
	 * is separate from the private folder returned by getBackgroundDir.
	 */
	public static final String storageDir = HomePreferenceActivity.appFolderPath;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back_btn)
			finish();
	}

	/**
	 * Builds a 150 by 150 preview for the grid. The full decode is recycled once the scaled copy
	 * is a separate bitmap. A missing file or any error, including running out of memory, returns
	 * null.
	 */
	public static Bitmap decodeThumbnail(String path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			File file = new File(path);
			if (!file.exists())
				return null;
			long size = file.length();
			// The sample size is the file size divided by 200,000 bytes, raised to the next even
			// number. For example, 700,000 bytes gives 3 and then 4, 500,000 gives 2, and files
			// under 200,000 bytes give 0, which BitmapFactory treats as 1.
			options.inSampleSize = (int) (size / (200 * 1000L));
			if (options.inSampleSize % 2 != 0)
				options.inSampleSize++;
			Bitmap image = BitmapFactory.decodeFile(path, options);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, 150, 150,
					true);
			if (image != scaledBitmap)
				image.recycle();
			return scaledBitmap;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Shows the given drawable, which may be null, in back_imageview after LockViewFactory styles
	 * the view with black. Every exception and out-of-memory error is swallowed, so a bad image
	 * does not end the activity.
	 */
	public final void applyBackground(Drawable bgDrawable) {
		try {
			LockViewFactory.getInstance(this).getClass();
			ImageView imageView = (ImageView) findViewById(R.id.back_imageview);
			if (imageView != null) {
				LockViewFactory.getInstance(this).getClass();
				LockViewFactory.applyBackgroundStyle(imageView, 0, Color.BLACK);
				imageView.setImageDrawable(bgDrawable);
			}
		} catch (Exception e) {
		} catch (java.lang.OutOfMemoryError err) {
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Hide title bar and paint the status bar black
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.BLACK);
		// requestWindowFeature must run before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The list and adapter are kept in fields so saveSelectedBackground can insert into the
		// same list and notify the same adapter the grid shows.
		if (backgrounds == null) {
			backgrounds = loadBackgroundList();
			adapter = new BackgroundAdapter(this, this, backgrounds);
		}

		setContentView(R.layout.view_backgrounds_theme);
		GridView gridView = (GridView) findViewById(R.id.lock_backgrounds_gridveiw);
		gridView.setAdapter(this.adapter);

		gridView.setOnItemClickListener(new ItemClickListener(5, this));

		findViewById(R.id.back_btn).setOnClickListener(this);

		// When nothing is stored, the type defaults to wallpaper and the brightness to 200.
		backgroundType = preferences.getString(
				getString(R.string.pref_key_com_selvabex_soft_applock_lock_back),
				getString(R.string.array_item_lock_back_wallpaper_value));
		brightness = preferences.getInt(getString(R.string.pref_key_com_selvabex_soft_applock_back_brightness), 200);

		if (backgroundType.equals(getString(R.string.array_item_lock_back_wallpaper_value))) {
			wallpaperDrawable = d_2.l().o(
					this, brightness);
		} else {
			// A stored type other than wallpaper or gallery leaves wallpaperDrawable as it was.
			if (backgroundType.equals(getString(R.string.array_item_lock_back_gallary_value))) {
				File dir = getBackgroundDir(this);
				d_2.l().getClass();
				File[] files = dir.listFiles();
				if (files != null) {
					int count = files.length;
					for (int i = 0; i < count; i++) {
						File file = files[i];
						if (file.isFile()) {
							break;
						}
					}
				}
				wallpaperDrawable = null;
			}
		}
	}

	/**
	 * Builds the list in a fixed layout. Index 0 is the wallpaper preview, or the
	 * circle_background drawable if building it throws. Next comes one item per path from d_2.p,
	 * named after the file, with a thumbnail that may be null. The add-image tile comes last, and
	 * saveSelectedBackground relies on it staying last.
	 */
	public final ArrayList loadBackgroundList() {
		ArrayList backgrounds = new ArrayList();

		Bitmap bitmapWallpaper;
		try {
			bitmapWallpaper = b81
					.C(d_2.l()
							.o(this, 200));
		} catch (Throwable e) {
			bitmapWallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.circle_background);
		}
		backgrounds.add(new BackgroundItem(bitmapWallpaper));

		d_2.l().getClass();
		ArrayList<String> externalImages = d_2.p(this);

		for (String path : externalImages) {
			BackgroundItem item = new BackgroundItem();
			File file = new File(path);
			item.name = file.getName();
			item.thumbnail = decodeThumbnail(path);
			backgrounds.add(item);
		}

		BackgroundItem item = new BackgroundItem(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add_image));
		backgrounds.add(item);
		return backgrounds;
	}

	/**
	 * Precondition: the crop has written background_temp in storageDir, or galleryPath points to
	 * the picked original; with neither, it shows an error toast and returns. The saved file is
	 * named by the current time in milliseconds inside the private background folder.
	 */
	public final void saveSelectedBackground() {
		if (backgrounds == null) {
			backgrounds = loadBackgroundList();
			adapter = new BackgroundAdapter(this, this, backgrounds);
		}
		File dir = getBackgroundDir(this);
		dir.mkdirs();
		String bgId = String.valueOf(System.currentTimeMillis());

		boolean copied;
		File bgFile = new File(storageDir, "background_temp");
		File sourceFile = null;
		if (bgFile.exists()) {
			sourceFile = bgFile;
		} else if (galleryPath != null) {
			sourceFile = new File(galleryPath);
		}
		if (sourceFile == null) {
			Toast.makeText(this, R.string.toast_title_unknown_error,
					Toast.LENGTH_LONG).show();
			return;
		}

		// Check file size
		if (sourceFile.length() > 800 * 1000) {
			// Files above 800,000 bytes are decoded at half width and height, a quarter of the
			// pixels, and rewritten as JPEG at quality 100. Smaller files go through b81.i, and a
			// false result ends the save with the error toast.
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
				FileOutputStream fos = new FileOutputStream(dir + "/" + bgId);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				bitmap.recycle();
			} catch (Throwable e) {
				Toast.makeText(this, R.string.toast_title_unknown_error,
						Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			copied = b81.i(sourceFile.getAbsolutePath(), dir + "/" + bgId);
			if (!copied) {
				Toast.makeText(this, R.string.toast_title_unknown_error,
						Toast.LENGTH_LONG).show();
				return;
			}
		}
		// Removed only after the image was stored, so a failed save leaves the crop output in
		// place. Any background_temp left behind would be picked first on the next save.
		bgFile.delete();
		if (backgrounds.size() == 1) {
			d_2.l().getClass();
			File[] files = getBackgroundDir(this).listFiles();
			if (files != null) {
				int count = files.length;
				for (int i = 0; i < count; i++) {
					File file = files[i];
					if (file.isFile()) {
						break;
					}
				}
			}
			wallpaperDrawable = null;
			applyBackground(null);
		}
		BackgroundItem item = new BackgroundItem();
		item.name = bgId;
		item.thumbnail = decodeThumbnail(dir + "/" + bgId);
		// Inserting at size()-1 keeps the add-image tile last and puts the new image directly
		// before it.
		backgrounds.add(backgrounds.size() - 1, item);
		adapter.notifyDataSetChanged();

		d_2.l().q(this);
		LockScreen.reset();

		// commit writes synchronously, so the gallery type is stored before the AppPreferences
		// reset below runs.
		preferences
				.edit()
				.putString(
						getString(R.string.pref_key_com_selvabex_soft_applock_lock_back),
						getString(R.string.array_item_lock_back_gallary_value))
				.commit();

		AppPreferences.reset(this);
	}

	/**
	 * Lives under the app's internal files directory; callers create it with mkdirs when they need
	 * it.
	 */
	public static File getBackgroundDir(Context context) {
		return new File(context.getFilesDir(), "background");
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 carries the picked image. Code 3 is the crop result, which goes straight to
		// saving whatever its resultCode, so without a crop output the save uses galleryPath.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				this.imageUri = data.getData().toString();
				if (imageUri == null) {
					return;
				}
				// Created here because background_temp is written into this folder, either below
				// or by the crop activity.
				File dir = new File(storageDir);
				dir.mkdirs();
				if (!imageUri.startsWith("content://com.google.android.apps.photos.content")
						|| imageUri.startsWith("content://com.google.android.apps.photos.content")) {
					try {
						// Any error from the query is treated like a null cursor and ends
						// handling.
						galleryCursor = getContentResolver().query(
								Uri.parse(imageUri), null, null, null, null);
					} catch (Exception e) {
						galleryCursor = null;
					}
					if (galleryCursor == null) {
						return;
					}
					if (galleryCursor.moveToNext()) {
						// Only URIs whose row exposes a _data column with a path to an existing
						// file can be used; otherwise the method returns without starting a crop.
						int index = this.galleryCursor
								.getColumnIndex("_data");
						if (index == -1) {
							this.galleryCursor.close();
							return;
						}
						String path = this.galleryCursor.getString(index);
						if (path == null) {
							this.pickedFile = null;
						} else {
							this.pickedFile = new File(path);
							if (!this.pickedFile.exists()) {
								this.galleryCursor.close();
								return;
							}
							// galleryPath keeps the original for saving, while sourceFile names
							// background_temp as the crop output. A row with a null path leaves
							// sourceFile as it was.
							galleryPath = path;
							this.sourceFile = new File(dir, "background_temp");
						}
					}
					this.galleryCursor.close();
				} else {
					Uri chosedImageUri = Uri.parse(imageUri);
					if (chosedImageUri.getAuthority() != null) {
						try {
							this.pickedStream = getContentResolver()
									.openInputStream(chosedImageUri);
							try {
								// Decodes the stream and re-encodes it as JPEG at quality 100 into
								// background_temp, which then serves as both the crop input and
								// its output target.
								Bitmap bm = BitmapFactory.decodeStream(pickedStream);
								this.pickedFile = new File(dir,
										"background_temp");
								FileOutputStream out = new FileOutputStream(this.pickedFile);
								try {
									this.pickedFile.createNewFile();
									bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
									out.close();
									this.sourceFile = this.pickedFile;
								} catch (IOException e) {
									try {
										out.close();
									} catch (IOException closeError) {
									}
									this.pickedFile = null;
								} catch (Throwable e) {
									try {
										out.close();
									} catch (IOException closeError) {
										closeError.printStackTrace();
									}
									throw e;
								}
							} catch (FileNotFoundException e) {
								this.pendingStream = this.pickedStream;
								this.croppedFile = this.pickedFile;
							} catch (Throwable e) {
								e.printStackTrace();
							}
							if (this.pickedStream != null) {
								try {
									this.pickedStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						} catch (FileNotFoundException e) {
							this.pickedFile = null;
							this.croppedFile = null;
							if (this.pendingStream != null) {
								try {
									this.pendingStream.close();
								} catch (IOException closeError) {
								}
								this.sourceFile = this.croppedFile;
							} else {
								this.sourceFile = null;
							}
						} catch (Throwable e) {
							this.pickedStream = null;
							e.printStackTrace();
						}
					}
					// pickedFile is cleared on this path whatever happened above.
					this.pickedFile = null;
				}
				if (this.sourceFile != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						try {
							// File URIs placed in intents make Android N and later throw
							// FileUriExposedException. This non-public StrictMode method is called
							// by reflection to turn that check off, and any failure is ignored.
							StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
						} catch (Exception e) {
						}
					}
					try {
						Intent intent = new Intent("com.android.camera.action.CROP");
						intent.putExtra("scale", true);
						intent.putExtra("noFaceDetection", true);
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

						// From Android 11, the crop output is a FileProvider content URI, and
						// every activity that can handle the intent gets write permission to it.
						// Older versions pass plain file URIs for both input and output.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							intent.setDataAndType(Uri.parse(imageUri), "image/*");
							intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							Uri coverUri = FileProvider.getUriForFile(this, "com.selvabex.soft.applock.fileprovider", sourceFile);
							intent.putExtra("output", coverUri);
							List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
							for (ResolveInfo resolveInfo : resInfoList) {
								String packageName = resolveInfo.activityInfo.packageName;
								grantUriPermission(packageName, coverUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							}
						} else {
							intent.setDataAndType(Uri.fromFile(pickedFile), "image/*");
							intent.putExtra("output", Uri.fromFile(sourceFile));
						}
						startActivityForResult(intent, 3);
					} catch (Throwable e) {
						// If no cropping supported, keep original image
						saveSelectedBackground();
					}
				}
			}
		} else if (requestCode == 3) {
			saveSelectedBackground();
		}
	}
}
