/*
 * Drives the lock-screen background picker under Robolectric with native graphics, so real JPEG
 * files can be written and decoded. It seeds one stored picture and a none preference, starts the
 * activity, then taps grid tiles and checks the stored background type after each tap. Tapping the
 * last tile must start a pick intent with request code 1. The test then stands in for the crop
 * step by writing the temp file and delivering request code 3, and checks that the picture moves
 * into the background folder and shows up as a new tile.
 */
package com.selvabex.soft.applock.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.selvabex.soft.applock.R;

import backgrounds.BackgroundItem;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityThemeTest {

    /**
     * Makes the parent folders first, then writes a blank 16 by 16 image as a JPEG at quality 90,
     * which is enough for the activity to decode a thumbnail.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void backgroundChoicesAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String lockBack = app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back);
        // One stored picture gives three tiles: the wallpaper at 0, this picture at 1 and the pick
        // tile last at 2.
        writeImage(new File(ActivityTheme.getBackgroundDir(app), "100"));
        // Starts with no background: Robolectric cannot load a WallpaperManager on SDK 35.
        prefs.edit().putString(lockBack, app.getString(R.string.array_item_lock_back_none_value)).commit();

        ActivityTheme activity = Robolectric.buildActivity(ActivityTheme.class).setup().get();
        GridView grid = activity.findViewById(R.id.lock_backgrounds_gridveiw);
        assertEquals(3, grid.getAdapter().getCount());

        // The wallpaper tile makes the wallpaper the background.
        grid.performItemClick(null, 0, 0);
        assertEquals(app.getString(R.string.array_item_lock_back_wallpaper_value), prefs.getString(lockBack, ""));

        // The last tile picks a new picture from the gallery; the cropped result is saved as a new tile.
        grid.performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        File temp = new File(ActivityTheme.storageDir, "background_temp");
        writeImage(temp);
        // The intent is null, so the picture must come from the temp file; afterwards the folder
        // holds 2 files, the seeded one and the moved one.
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        assertFalse(temp.exists());
        assertEquals(2, ActivityTheme.getBackgroundDir(app).listFiles().length);
        assertEquals(4, grid.getAdapter().getCount());
        // The new picture takes index 2, which pushes the pick tile to 3.
        assertNotNull(((BackgroundItem) grid.getAdapter().getItem(2)).thumbnail);
        assertEquals(app.getString(R.string.array_item_lock_back_gallary_value), prefs.getString(lockBack, ""));

        // Each tap decides on the stored type: back to the wallpaper, then to a picture again.
        grid.performItemClick(null, 0, 0);
        assertEquals(app.getString(R.string.array_item_lock_back_wallpaper_value), prefs.getString(lockBack, ""));
        grid.performItemClick(null, 1, 1);
        assertEquals(app.getString(R.string.array_item_lock_back_gallary_value), prefs.getString(lockBack, ""));
        // The && checks isFinishing only when performClick found a click listener.
        assertTrue(activity.findViewById(R.id.back_btn).performClick() && activity.isFinishing());
    }
}
