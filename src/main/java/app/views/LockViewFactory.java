package app.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lock.LockScreen;

import com.selvabex.soft.applock.R;

/**
 * Builds the views of the lock screens: the input layout of each lock type and the background
 * image behind it.
 */
public final class LockViewFactory {
    public static LockViewFactory instance;

    public static synchronized LockViewFactory getInstance(Context context) {
        if (instance == null) {
            instance = new LockViewFactory();
        }
        return instance;
    }

    /**
     * Lock type 0 PIN keypad, 1 pattern, 2 passcode, 4 fingerprint. The home lock also gets the
     * clock widget on top. The ad space is added later by the lock screen itself.
     */
    public final FrameLayout createLockView(Context context, int type, boolean homeLock, boolean withAds) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId;
        if (type == 0) {
            layoutId = R.layout.view_lock_pin;
        } else if (type == 1) {
            layoutId = R.layout.view_lock_pattern;
        } else if (type == 2) {
            layoutId = R.layout.view_lock_passcode;
        } else {
            layoutId = R.layout.view_lock_fingerprint;
        }
        FrameLayout root = (FrameLayout) inflater.inflate(layoutId, null);
        if (type == 0) {
            // PasswordView.setupKeypad sizes its keys from these pixel sizes: a 3-by-4 grid.
            int width = LockScreen.getLockWidth(context);
            root.findViewById(R.id.password_view).setLayoutParams(new LinearLayout.LayoutParams(width, width * 4 / 3));
        }
        if (homeLock) {
            ViewGroup content = (ViewGroup) root.getChildAt(0);
            View widget = inflater.inflate(R.layout.view_lock_widget, content, false);
            content.addView(widget, 0);
        }
        return root;
    }

    public static ImageView createBackgroundView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }

    /**
     * Scale type 0 stretches the image, 1 fits it whole, any other fills and crops; the colour
     * shows where the image does not cover.
     */
    public static void applyBackgroundStyle(ImageView imageView, int scaleType, int color) {
        if (scaleType == 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (scaleType == 1) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setBackgroundColor(color);
    }
}
