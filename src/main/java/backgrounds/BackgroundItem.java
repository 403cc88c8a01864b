package backgrounds;

import android.graphics.Bitmap;

/**
 * One lock screen background: its file name and a small preview.
 */
public final class BackgroundItem {
    public String name;
    public Bitmap thumbnail;

    public BackgroundItem() {
    }

    public BackgroundItem(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
