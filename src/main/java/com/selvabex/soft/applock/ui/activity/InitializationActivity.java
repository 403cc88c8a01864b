/*
 * Shows the lock-reset dialog over the lock screen's wallpaper. It sets the chosen wallpaper as a
 * full-screen background, or black on failure. It fixes the orientation to the current one and
 * loads the saved email, question and answer from default preferences. With a saved email it
 * prepares a six-digit verification code and an email subject and body for the request button.
 * Otherwise only the question path is enabled. The activity finishes whenever it stops, so every
 * new launch makes a fresh code.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.PrefUtils;
import androidx.activity.result.d_2;

import app.lock.PasswordRecoveryClickListener;
import app.lock.RecoveryTypeSelectListener;
import app.launcher.AppPreferences;

import app.views.LockViewFactory;

import app.handlers.DialogDismissListener;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import actions.SelectAllClickListener;

import java.security.SecureRandom;

public class InitializationActivity extends Activity {

    public String emailBody;
    public String emailSubject;
    /**
     * Created with the activity on the main thread.
     */
    public final Handler handler = new Handler();
    public ProgressDialog progressDialog;
    public String savedEmail;
    /**
     * Generated only when a registered email exists; it stays null on the question-only path.
     */
    public String verificationCode;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(b81.a(base));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1000) {
            if(resultCode == RESULT_OK) {
                data.getStringExtra("authAccount");
            }
        } else if(requestCode == 1001) {
            if(resultCode == RESULT_OK) {
                data.getStringExtra("authAccount");
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            b81.e(this, null);

            Drawable wallpaper;
            final String lockBackMethod = AppPreferences.getInstance(this).getLockBack();
            // The gallery value selects the gallery image source from d_2; any other setting uses
            // the other source.
            if(lockBackMethod.equals(this.getString(R.string.array_item_lock_back_gallary_value))) {
                wallpaper = d_2.l().n(this);
            } else {
                wallpaper = d_2.l().j(this);
            }
            LockViewFactory.getInstance(this);

            final ImageView backgroundImage = LockViewFactory.createBackgroundView(this);
            // Scale and blur styling is applied only when a wallpaper was found; otherwise the
            // drawable is null and the black background color shows.
            if(wallpaper != null) {
                LockViewFactory.getInstance(this);
                final int scaleType = AppPreferences.getInstance(this).getLockScreenBackgroundScaleType();
                final int blurType = AppPreferences.getInstance(this).getLockScreenBackgroundColor();
                LockViewFactory.applyBackgroundStyle(backgroundImage, scaleType, blurType);
            }

            backgroundImage.setImageDrawable(wallpaper);
            backgroundImage.setBackgroundColor(0xff000000);

            this.setContentView(backgroundImage);
        } catch(Exception e) {
            // Any failure while building the background leaves a plain black window instead.
            this.getWindow().getDecorView().setBackgroundColor(0xff000000);
        }

        /**
         * Keeps the current screen orientation
         */
        try {
            // Fixing the orientation to the current one keeps a rotation from recreating the
            // activity while the dialog is up.
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch(IllegalStateException e) {
            e.printStackTrace();
        }

        // show dialog
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string means no email is registered, which selects the question-only path
        // below.
        this.savedEmail = prefs.getString(this.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_email), "");
        final String savedQuestion = prefs.getString(this.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_question), "");
        final String savedAnswer = prefs.getString(this.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), "");

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View initView = inflater.inflate(R.layout.lock_initialization_main_dialog, null);

        final Spinner typeSpinner = initView.findViewById(R.id.lock_init_method_spinner);
        typeSpinner.setOnItemSelectedListener(new RecoveryTypeSelectListener(initView));

        final EditText numberEditText = initView.findViewById(R.id.lock_init_main_email_num_edittext);
        final Button requestButton = initView.findViewById(R.id.lock_init_main_email_req_btn);

        final TextView emailTextView = initView.findViewById(R.id.lock_init_main_email_text);
        if(!this.savedEmail.equals("")) {
            emailTextView.setText(this.savedEmail);

            // register button action
            this.verificationCode = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
            this.emailSubject = this.getString(R.string.title_email_subject);
            final StringBuilder builder = new StringBuilder("\u2193\n\r");
            builder.append(this.getString(R.string.title_email_body));
            // The body starts with the arrow and line break, then the body text, and
            // PrefUtils.append adds the code and "]".
            this.emailBody = PrefUtils.append(builder, this.verificationCode, "]");

            requestButton.setOnClickListener(new SelectAllClickListener(this, requestButton, 2));
        } else {
            // With no email, the email controls are hidden or disabled and the spinner is moved to
            // index 1.
            emailTextView.setVisibility(View.GONE);
            numberEditText.setEnabled(false);
            requestButton.setEnabled(false);
            typeSpinner.setSelection(1);
        }

        final EditText questionEditText = initView.findViewById(R.id.lock_init_main_question_edittext);
        questionEditText.setText(savedQuestion);

        final AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_lock_init)
            .setView(initView)
            .setPositiveButton(R.string.dialog_ok,
                new PasswordRecoveryClickListener(this, typeSpinner, numberEditText, savedAnswer, initView))
            .setNegativeButton(R.string.dialog_cancel, null).create();

        // The dialog cannot be dismissed by touching outside it, and dimming is removed so the
        // wallpaper stays fully visible.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The dismiss listener receives this activity, so closing the dialog can act on it.
        dialog.setOnDismissListener(new DialogDismissListener(1, this));

        try {
            dialog.show();
        } catch(final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.finish();
    }
}
