package app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lock.LockScreen;

import com.google.android.gms.internal.ads.b81;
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
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        if (homeLock) {
            View widget = inflater.inflate(R.layout.view_lock_widget, content, false);
            content.addView(widget, 0);
        }
        if (type == 0) {
            // PasswordView.setupKeypad sizes its keys from these pixel sizes: a 3-by-4 grid, no
            // taller than the window (the whole screen for the overlay) leaves below the status
            // bar and the views above it.
            int width = LockScreen.getLockWidth(context);
            View pad = root.findViewById(R.id.password_view);
            pad.setLayoutParams(new LinearLayout.LayoutParams(width, 0));
            Point screen = context instanceof Activity ? b81.E((Activity) context) : b81.D(context);
            content.measure(View.MeasureSpec.makeMeasureSpec(screen.x, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            int free = screen.y - b81.G(context) - content.getMeasuredHeight();
            pad.setLayoutParams(new LinearLayout.LayoutParams(width, Math.min(width * 4 / 3, free)));
        }
        return root;
    }

    public static ImageView createBackgroundView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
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
