/*
 * Submits the typed password when Enter is pressed, checking it through the owning LockScreen.
 */
package app.lock;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

public final class EditTextEnterListener implements View.OnKeyListener {
    public final LockScreen controller;
    public final View editText;

    public EditTextEnterListener(LockScreen lockScreen, FrameLayout view) {
        this.controller = lockScreen;
        this.editText = view;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean res = false;

        // Only key-down is matched, so one Enter press triggers a single check rather than one on
        // down and another on up.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            res = true;
            // The expected value is owner.passwordRecord.password, so passwordRecord must be set
            // before this key can fire.
            controller.checkPassword(controller.passwordRecord.password, ((EditText) editText).getText().toString());
        }
        return res;
    }
}
