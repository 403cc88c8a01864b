/*
 * Handles lock screen clicks, with the action code given at construction choosing the behavior.
 * Code 0 calls goHome. Code 1 swaps the lock view to the main password. Code 2 overlays a prompt
 * to enable accessibility. Code 3 opens the emergency dialer. Any other code toggles a fingerprint
 * info message. Each branch works on state held by the owning LockScreen: its context,
 * passwordRecord, rootLayout and contentView.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import app.applock.util.AppLockManager;

public final class ClickActionListener implements android.view.View.OnClickListener {
    public final int action;
    public final LockScreen owner;

    public ClickActionListener(LockScreen owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @SuppressLint({"InflateParams"})
    @Override
    public final void onClick(View v) {
        // The action is fixed per instance, so one class serves several buttons, each with its own
        // code.
        switch (action) {
            case 0:
                LockScreen.goHome(owner.context);
                break;
            case 1:
                AppLockManager manager = AppLockManager.getInstance(owner.context);
                Context context = owner.context;
                manager.getClass();
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                LockConfig config = new LockConfig();
                // -1 is the id of the main password entry.
                config.passwordId = -1;
                config.lockType = 0;
                // The stored main password is read from the default shared preferences, falling
                // back to the default_password resource when the key was never written.
                config.password = defaultSharedPreferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), context.getString(R.string.default_password));
                config.passwordHint = context.getString(R.string.default_password_hint);
                // This is stored on the owner before the view is shown, because password checks
                // such as EditTextEnterListener compare typed text with
                // owner.passwordRecord.password.
                owner.passwordRecord = config;
                owner.showLockView(config.lockType, false);
                break;
            case 2:
                // It is inflated with no parent, which is why InflateParams is suppressed; the
                // layout width is then forced to LockScreen.getLockWidth so the prompt matches the
                // lock panel.
                final View enableDialogView = ((LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_view, null);
                enableDialogView.setId(R.id.notice_enable_accessibility_dialog_view);
                enableDialogView.findViewById(R.id.dialog_view_layout).getLayoutParams().width = LockScreen.getLockWidth(owner.context);
                ((TextView) enableDialogView.findViewById(R.id.dialog_title_text)).setText(R.string.dialog_notifications);
                ((TextView) enableDialogView.findViewById(R.id.dialog_msg_text)).setText(owner.context.getString(R.string.enable_accessibility_notice_in_lock_screen) + "\n\n" + owner.context.getString(R.string.pref_title_improved_lock_engine));
                // Three PermissionPromptClickListener instances share this listener and the prompt
                // view. Code 0 goes to button1, code 1 to button2 and code 2 to a tap on the
                // prompt background.
                enableDialogView.findViewById(R.id.button1).setOnClickListener(new PermissionPromptClickListener(this, enableDialogView, 0));
                enableDialogView.findViewById(R.id.button2).setOnClickListener(new PermissionPromptClickListener(this, enableDialogView, 1));
                enableDialogView.setOnClickListener(new PermissionPromptClickListener(this, enableDialogView, 2));
                // The prompt is shown by adding it on top of the lock screen's root layout rather
                // than as a separate window.
                owner.rootLayout.addView(enableDialogView);
                break;
            case 3:
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    // This targets an explicit component in the phone app, so devices without that
                    // activity throw ActivityNotFoundException and get the toast below instead.
                    intent.setComponent(ComponentName.unflattenFromString("com.android.phone/.EmergencyCallList"));
                    intent.addFlags(268435456);
                    owner.context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    Toast.makeText(owner.context, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // This is a toggle keyed on the view id. The first click adds a centered, white,
                // 16dp message with padding. A later click, while that message is still present,
                // calls restoreFingerprintView instead of adding a second copy.
                if (owner.contentView.findViewById(R.id.text_lockscreen_change_in_fingerprint_info) == null) {
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    final TextView text = new TextView(owner.context);
                    text.setId(R.id.text_lockscreen_change_in_fingerprint_info);
                    text.setLayoutParams(params);
                    text.setText(R.string.switch_lockscreen_info_text);
                    text.setTextColor(0xffffffff);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    text.setBackgroundResource(R.drawable.ml_rounded_background_border);
                    int p = b81.b(owner.context, 18.0F);
                    text.setPadding(p, p, p, p);
                    owner.contentView.addView(text);
                } else {
                    owner.restoreFingerprintView();
                }

                break;
        }

    }
}
