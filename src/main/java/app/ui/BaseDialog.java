/*
 * Full-width dialog with a transparent style that shows the permission layout and reports its
 * dismissal. onCreate inflates the layout, caches the display metrics and wires the back button.
 * onAttachedToWindow then sizes the window from those metrics, so it relies on onCreate having run
 * first.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selvabex.soft.applock.R;

import actions.ActionClickListener;

public abstract class BaseDialog extends Dialog {
    public final Context context;
    public DisplayMetrics displayMetrics;
    public int dialogWidth;
    public BaseDialog(Context context) {
        super(context, R.style.DialogTransparent);
        this.context = context;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Closing the dialog, by its button or Back, tells its callback.
        if (((PermissionDialog) this).callback != null) {
            ((PermissionDialog) this).callback.onDismissed();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Multiplying by 1.0f keeps the full width: a 1080-pixel-wide display gives a 1080-pixel
        // dialog.
        dialogWidth = (int) (displayMetrics.widthPixels * 1.0f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dialogWidth;
        window.setAttributes(params);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.dialog_permission);
        displayMetrics = context.getResources().getDisplayMetrics();
        // The back button's listener gets action code 12 and this dialog; the cast requires the
        // instance to be a PermissionDialog.
        Dialog dialog = (PermissionDialog) this;
        ((Button) dialog.findViewById(R.id.back_button)).setOnClickListener(new ActionClickListener(12, dialog));
    }
}
