package app.lock;

import android.app.KeyguardManager;

/**
 * No-op callback for {@link KeyguardManager#exitKeyguardSecurely}.
 */
public final class KeyguardExitListener implements KeyguardManager.OnKeyguardExitResult {

    // -------------------------------------------------------------------------
    // OnKeyguardExitResult
    // -------------------------------------------------------------------------

    @Override
    public void onKeyguardExitResult(boolean success) {
        // No-op
    }
}
