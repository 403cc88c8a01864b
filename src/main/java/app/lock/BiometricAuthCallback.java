/*
 * BiometricPrompt callback bound to one LockScreen; only success does anything beyond the
 * superclass defaults. On success it reads the user state from AdConfig, and states 0 and 3 call
 * onPasswordCorrect directly. Any other state replaces the lock screen's current content view with
 * an inflated confirm layout. The confirm button and the layout background both send clicks to an
 * ActionClickListener built with mode 6 and this callback. The new layout becomes the owner's
 * contentView, so later code that reads contentView sees the confirm layout.
 */
package app.lock;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.launcher.AdConfig;
import actions.ActionClickListener;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

/**
 * Receives BiometricPrompt callback events and updates the lock overlay.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** Outer lock screen that owns the callback. */
    public final LockScreen owner;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Creates the callback for a lock screen instance.
     *
     * @param owner owning lock screen
     */
    public BiometricAuthCallback(LockScreen owner) {
        super();
        this.owner = owner;
    }

    // -------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Error, failure and help events are only passed to the superclass; the lock overlay does
        // not change for them.
        super.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // User states 0 and 3 unlock at once; the others show the confirm layout first
        if (AdConfig.getInstance(this.owner.context).getUserState(this.owner.context) != 0
                && AdConfig.getInstance(this.owner.context).getUserState(this.owner.context) != 3) {
            LockScreen screen2 = this.owner;
            // Nothing is swapped while the overlay or its content view is still null.
            if (screen2.rootLayout != null && screen2.contentView != null) {
                // When the lock was not shown from an activity, any leftover password confirm
                // dialog view is removed from the root layout before the new layout is added.
                if (!screen2.fromActivity && screen2.rootLayout != null) {
                    View passwordConfirmDialogView = screen2.rootLayout.findViewById(R.id.password_confirm_dialog_view);
                    if (passwordConfirmDialogView != null) {
                        screen2.rootLayout.removeView(passwordConfirmDialogView);
                    }
                }

                ActionClickListener actionClickListener = new ActionClickListener(6, this);

                LayoutInflater layoutInflater = (LayoutInflater) this.owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup confirmLayout = (ViewGroup) layoutInflater.inflate(R.layout.view_confirm_layout, null);
                View biometricConfirmLayout = confirmLayout.findViewById(R.id.confirm_layout_biometric);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) biometricConfirmLayout.getLayoutParams();
                // Bottom margin is 0.12 times the y value from b81.D, truncated, so y = 2000 gives
                // 240. Right margin is (root width - x) / 2, so a root width of 1080 and x = 1000
                // give 40.
                layoutParams.bottomMargin = (int) ((double) b81.D(this.owner.context).y * 0.12D);
                layoutParams.rightMargin = (this.owner.rootLayout.getWidth() - b81.D(this.owner.context).x) / 2;
                biometricConfirmLayout.setLayoutParams(layoutParams);

                biometricConfirmLayout.findViewById(R.id.confirm_btn_in_lockscreen).setOnClickListener(actionClickListener);
                confirmLayout.setClickable(true);
                confirmLayout.setOnClickListener(actionClickListener);

                LockScreen screen3 = this.owner;
                // The content view is removed, and the confirm layout is inserted at the index of
                // layout_in_lockscreen, which moves that view up one slot and draws the confirm
                // layout beneath it.
                screen3.rootLayout.removeView(screen3.contentView);

                KeyInterceptLayout layout = this.owner.rootLayout;
                layout.addView(confirmLayout, layout.indexOfChild(layout.findViewById(R.id.layout_in_lockscreen)));
                this.owner.contentView = confirmLayout;
            }
        } else {
            LockScreen screen = this.owner;
            screen.onPasswordCorrect();
        }
    }
}
