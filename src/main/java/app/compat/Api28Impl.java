package app.compat;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.view.WindowManager;

/**
 * Calls of API 28 platform features, kept apart from the callers that check the API level.
 */
public final class Api28Impl {

    /**
     * Marks where a biometric prompt is about to be built; it needs no preparation.
     */
    public static void prepareBiometricPrompt() {
    }

    public static BiometricPrompt.Builder newBiometricPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    /**
     * Lets the window extend into the display cutout on the short edges.
     */
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
