package androidx.emoji2.text;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.view.WindowManager;

/**
 * Calls of API 28 platform features, kept apart from the callers that check the API level.
 */
public final class z_2 {

    /**
     * Marks where a biometric prompt is about to be built; it needs no preparation.
     */
    public static void v() {
    }

    public static BiometricPrompt.Builder e(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    /**
     * Lets the window extend into the display cutout on the short edges.
     */
    public static void z(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
