/*
 * Lets the user create a PIN (passwordType 0, keypad) or passcode (passwordType 2, text field) and
 * stores or returns it according to setPasswordSource, both read from the launching intent.
 * onCreate builds the input view from LockViewFactory over an optional background image and
 * attaches listeners that advance inputStep and fill enteredPassword. completePasswordSetup then
 * saves to the default SharedPreferences, or returns the value in the result intent, and finishes.
 * For a first-time setup it may first offer to enable fingerprint or biometric unlock.
 */
package com.selvabex.soft.applock.ui.activity;

import fingerprint.SamsungFingerprintHelper;
import fingerprint.FingerprintHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.ActionRunnable;
import androidx.activity.result.d_2;

import app.views.LockViewFactory;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;
import com.selvabex.soft.applock.ui.view.PasswordTextView;
import com.selvabex.soft.applock.ui.view.PasswordView;
import com.google.android.gms.internal.ads.b81;

import app.lock.KeypadInputListener;
import app.lock.PasswordKeyListener;
import app.lock.PasswordEditorActionListener;
import app.lock.BiometricEnableClickListener;
import app.lock.DialogButtonColorListener;
import app.lock.DialogDismissPoster;

import app.launcher.AppPreferences;

import app.device.BiometricException;

import app.applock.util.AppLockManager;

public class LockPasswordActivity extends Activity {
    /**
     * 0 while the first entry is awaited; back at 1 clears the entry and returns to 0.
     */
    public int inputStep = 0;
    /**
     * The value saved or returned by completePasswordSetup; back at step 1 clears it.
     */
    public String enteredPassword;
    /**
     * From EXTRA_SET_PASSWORD_WHERE: 0 first setup, 1 and 3 store the value, 2 return it as a
     * result; other values make completePasswordSetup do nothing.
     */
    public int setPasswordSource = 0;
    /**
     * From EXTRA_SET_PASSWORD_TYPE; only 0 and 2 build an input view.
     */
    public int passwordType;
    public FrameLayout passwordLayout;
    public FrameLayout rootLayout;

    public final ViewGroup.LayoutParams fullScreenParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public boolean applyWindowStyle = true;

    /**
     * Looked up in the whole activity each time; nothing happens if the layout has no such view.
     */
    public final void showInfoMessage(String text) {
        TextView tv = (TextView) this.findViewById(R.id.info_msg_text);
        if (tv != null) {
            tv.setText(text);
            tv.invalidate();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(b81.a(base));
    }

    /**
     * Finishes setup according to setPasswordSource, described case by case below.
     */
    public final void completePasswordSetup() {
        if (setPasswordSource == 0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            // Password and first-set flag are written in one apply.
            sharedPreferences.edit().putString(this.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), enteredPassword)
                    .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), true).apply();

            AppLockManager.getInstance(this);
            AppLockManager.loadDefaultEntry(this);

            final Handler handler = new Handler();

            // This runnable runs once, posted on the handler, either after the dialog is dismissed
            // or directly when no dialog is shown.
            final Runnable onDismiss = new ActionRunnable(0x10, this);

            boolean hasSamsungFingerprint = false;
            boolean hasFingerprint = false;

            // Below API 28 a Samsung helper is tried first; any listed exception counts as no
            // fingerprint, while hasSamsungFingerprint keeps what was set before it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                SamsungFingerprintHelper samsungHelper = new SamsungFingerprintHelper();
                try {
                    samsungHelper.initialize(this);
                    hasSamsungFingerprint = samsungHelper.isFingerprintSupported();
                    // the second check only runs when the first helper is available
                    if (hasSamsungFingerprint) {
                        FingerprintHelper helper = new FingerprintHelper(this);
                        hasFingerprint = helper.hasRegisteredFingerprints();
                    }
                } catch (BiometricException e) {
                    hasFingerprint = false;
                } catch (NoSuchMethodError e) {
                    hasFingerprint = false;
                } catch (SecurityException e) {
                    hasFingerprint = false;
                } catch (UnsupportedOperationException e) {
                    hasFingerprint = false;
                }
            }

            // Runs only if the Samsung helper did not report support; it overwrites hasFingerprint
            // with hardware present and enrolled. Example: Samsung supported but no registered
            // fingerprint leaves false and skips this check.
            if (!hasSamsungFingerprint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager manager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);

                if (manager != null) {
                    hasFingerprint = manager.isHardwareDetected();
                    if (hasFingerprint) {
                        hasFingerprint = manager.hasEnrolledFingerprints();
                    }
                }
            }

            boolean hasBiometric = PasswordPreferenceHome.isBiometricAvailable(this);

            // The No button has no listener, but closing it still fires the dismiss listener, so
            // onDismiss runs whichever button is pressed.
            if (hasFingerprint || hasBiometric) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setNegativeButton(R.string.dialog_no, null);

                // One color tints the fingerprint icon and is applied by the show listener.
                int biometricColor = b81.j(this, R.color.lollipopGreen);

                // A fingerprint gets the custom view with mode 0; biometric only gets a plain
                // message with mode 1.
                if (hasFingerprint) {
                    d_2 builder = new d_2(this);
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View fingerprintCheckView = layoutInflater.inflate(R.layout.fingerprint_check_dialog, null, false);
                    builder.m(fingerprintCheckView);

                    dialogBuilder.setTitle(R.string.fingerprint_text).setView((LinearLayout) builder.j)
                            .setPositiveButton(R.string.dialog_yes, new BiometricEnableClickListener(this, sharedPreferences, 0));

                    ImageView biometricImageView = (ImageView) fingerprintCheckView.findViewById(R.id.fingerprint_imageview);
                    biometricImageView.setColorFilter(biometricColor);

                } else {
                    dialogBuilder.setTitle(R.string.dialog_notifications).setMessage(R.string.biometric_using_check_text)
                            .setPositiveButton(R.string.dialog_yes, new BiometricEnableClickListener(this, sharedPreferences, 1));
                }

                AlertDialog dialog = dialogBuilder.create();
                dialog.setOnShowListener(new DialogButtonColorListener(dialog, biometricColor));
                dialog.setOnDismissListener(new DialogDismissPoster(handler, onDismiss));
                dialog.show();
            } else {
                // With no dialog, onDismiss has to be run by hand.
                handler.post(onDismiss);
            }

        } else if (setPasswordSource == 1 || setPasswordSource == 3) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

            // Type 0 saves under the app lock password key; type 2 saves under the passcode key
            // and returns RESULT_OK with the original intent.
            if (passwordType == 0) {
                editor.putString(this.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), enteredPassword);
            } else if (passwordType == 2) {
                editor.putString(this.getString(R.string.pref_key_com_selvabex_soft_applock_passcode), enteredPassword);
                Intent intent = this.getIntent();
                this.setResult(RESULT_OK, intent);
            }
            // Source 3 also switches the stored lock type to password.
            if (setPasswordSource == 3) {
                editor.putString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_password_value));
            }

            editor.apply();

            AppLockManager.getInstance(this);
            AppLockManager.loadDefaultEntry(this);

            this.finish();
        } else if (setPasswordSource == 2) {
            // Source 2 saves nothing; the password goes back in EXTRA_ENTERED_PASSWORD.
            Intent intent = this.getIntent();
            intent.putExtra("EXTRA_ENTERED_PASSWORD", enteredPassword);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

    }

    @Override
    public final void onBackPressed() {
        // finish does not return, but with step 0 the next check fails, so nothing else runs.
        if (inputStep == 0) {
            this.finish();
        }

        if (inputStep == 1) {
            enteredPassword = "";
            String message = "";
            if (passwordType == 0) {
                PasswordTextView passwordView = (PasswordTextView) passwordLayout.findViewById(R.id.text_password);
                passwordView.clearText(false);
                passwordView.invalidate();
                // The prompt differs when the PIN is created for source 2.
                message = this.setPasswordSource == 2 ? this.getString(R.string.set_password_pin_create_for_add_password) : this.getString(R.string.set_password_pin_create);
            } else if (passwordType == 2) {
                EditText passwordEdit = (EditText) passwordLayout.findViewById(R.id.password_edit);
                passwordEdit.setText("");
                message = this.getString(R.string.set_password_passcode_create);
            }

            showInfoMessage(message);

            inputStep = 0;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();

        // An opaque black window background sits behind everything.
        ColorDrawable background = new ColorDrawable(0xff000000);
        window.setBackgroundDrawable(background);

        rootLayout = new FrameLayout(this);
        this.setContentView(rootLayout);

        Intent intent = this.getIntent();
        // Both extras default to 0: first setup with a PIN.
        setPasswordSource = intent.getIntExtra("EXTRA_SET_PASSWORD_WHERE", 0);
        passwordType = intent.getIntExtra("EXTRA_SET_PASSWORD_TYPE", 0);

        if (passwordType == 0) {
            passwordLayout = LockViewFactory.getInstance(this).createLockView(this, 0, false, false);
            rootLayout.addView(passwordLayout, fullScreenParams);

            // Theme 1 leaves the password line hidden; any other theme shows it.
            int theme = (Integer) AppPreferences.getInstance(this).values.get(R.string.pref_key_com_selvabex_soft_applock_theme_password);

            PasswordView passwordView = (PasswordView) passwordLayout.findViewById(R.id.password_view);
            passwordView.setupKeypad(theme, false, true, false);
            passwordView.setOnPasswordKeypadListener(new KeypadInputListener(0, this));

            if (theme != 1) {
                View line = this.findViewById(R.id.password_line);
                line.setVisibility(View.VISIBLE);
            }

            showInfoMessage(this.setPasswordSource == 2 ? this.getString(R.string.set_password_pin_create_for_add_password) : this.getString(R.string.set_password_pin_create));

        } else if (passwordType == 2) {
            passwordLayout = LockViewFactory.getInstance(this).createLockView(this, 2, false, false);
            rootLayout.addView(passwordLayout, fullScreenParams);

            // The soft keyboard is shown whenever the window takes focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            final EditText editText = (EditText) passwordLayout.findViewById(R.id.password_edit);

            editText.setText("");

            editText.setOnKeyListener(new PasswordKeyListener(this, editText));
            editText.setOnEditorActionListener(new PasswordEditorActionListener(this, editText));

            showInfoMessage(this.getString(R.string.set_password_passcode_create));
        }

        if (applyWindowStyle) {
            b81.e(this, passwordLayout);
        }

        AppPreferences ps = AppPreferences.getInstance(this);
        // Only the wallpaper and gallery values load an image; anything else adds the background
        // view with no image.
        String lockBack = ps.getLockBack();

        // Any Throwable while building the background is ignored, so the screen still shows
        // without it.
        try {
            Drawable drawable;

            if (lockBack.equals(this.getString(R.string.array_item_lock_back_wallpaper_value))) {
                drawable = d_2.l().j(this);
            } else if (lockBack.equals(this.getString(R.string.array_item_lock_back_gallary_value))) {
                drawable = d_2.l().n(this);
            } else {
                drawable = null;
            }

            LockViewFactory.getInstance(this);
            ImageView lockBackImageView = LockViewFactory.createBackgroundView(this);
            LockViewFactory.getInstance(this);
            int scaleType = ps.getLockScreenBackgroundScaleType();
            int color = ps.getLockScreenBackgroundColor();
            LockViewFactory.applyBackgroundStyle(lockBackImageView, scaleType, color);

            lockBackImageView.setImageDrawable(drawable);

            // Index 0 puts the background behind the password layout.
            rootLayout.addView(lockBackImageView, 0);
        } catch (Throwable e) {
            /* ignore */}

        // The info images are changed only if the created layout contains them.
        ImageView passwordInfoImageView = (ImageView) passwordLayout.findViewById(R.id.info_image_imageview);
        if (passwordInfoImageView != null) {
            passwordInfoImageView.setImageResource(R.drawable.ic_app_default);
        }

        ImageView infoImageBackImageView = (ImageView) passwordLayout.findViewById(R.id.info_image_back_imageview);
        if (infoImageBackImageView != null) {
            infoImageBackImageView.setVisibility(View.VISIBLE);
        }
    }
}
