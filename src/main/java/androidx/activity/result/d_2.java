package androidx.activity.result;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.b81;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.theme.ActivityTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiAdapter;
import app.ui.CenteredBitmapDrawable;
import auth.ApiKey;

/**
 * Three roles: the padded layout a dialog shows its view in (field j), the lock-init dialog, and
 * the lock-screen background store (l()): the wallpaper (cached in j) and the gallery images
 * (paths in k) shown one after another.
 */
public class d_2 {

    public static d_2 instance;

    public Context context;
    public Object j;
    public Object k;
    /**
     * The executor of a task-executor holder.
     */
    public Object l;
    public int position;

    public d_2() {
    }

    public d_2(Context context) {
        this.context = context;
    }

    /**
     * Inflates the lock-init dialog; k(id) finds its views.
     */
    public d_2(Context context, int type) {
        this.context = context;
        m(LayoutInflater.from(context).inflate(R.layout.lock_init_settings_dialog, null, false));
    }

    /**
     * A named Play services API.
     */
    public d_2(String name, ApiKey key, ApiAdapter adapter) {
    }

    public static d_2 l() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /**
     * The background image files, oldest first.
     */
    public static ArrayList<String> p(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = ActivityTheme.getBackgroundDir(context).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /**
     * Puts the view in a padded vertical layout, kept in j.
     */
    public final void m(View view) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = b81.b(context, 16.0f);
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.j = layout;
    }

    public final View k(int id) {
        return ((View) this.j).findViewById(id);
    }

    public final Drawable i(Context context, int color) {
        return new ColorDrawable(color);
    }

    /**
     * The system wallpaper, read once and kept until j is cleared.
     */
    public final Drawable j(Context context) {
        if (this.j == null) {
            Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
            this.j = new CenteredBitmapDrawable(((BitmapDrawable) wallpaper).getBitmap(), 255);
        }
        return (Drawable) this.j;
    }

    /**
     * The next gallery image, in turn; the wallpaper when there is none.
     */
    public final Drawable n(Context context) {
        if (this.k == null) {
            q(context);
        }
        List paths = (List) this.k;
        if (paths.isEmpty()) {
            return j(context);
        }
        if (this.position >= paths.size()) {
            this.position = 0;
        }
        Bitmap bitmap = BitmapFactory.decodeFile((String) paths.get(this.position++));
        if (bitmap == null) {
            return j(context);
        }
        return new CenteredBitmapDrawable(bitmap, 255);
    }

    /**
     * The wallpaper darkened to the brightness (0 black, 255 unchanged).
     */
    public final Drawable o(Context context, int brightness) {
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable().mutate();
        drawable.setColorFilter(Color.rgb(brightness, brightness, brightness), PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    /**
     * Reads the gallery images again and starts over from the first.
     */
    public final void q(Context context) {
        this.k = p(context);
        this.position = 0;
    }
}
