/*
 * Click handler with two modes. In mode 0 it toggles ActivitySelectApp between its title and a
 * search field. The button's tag holds the id of the drawable it shows: clicking the search icon
 * swaps in the close icon, shows the field and opens the keyboard, and clicking close reverses
 * that, hides the keyboard and clears the text. Any other mode removes view from a LockScreen's
 * root layout and posts extra, which must be a Runnable, to its handler.
 */
package app.lock;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;

public final class SearchToggleListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final View view;
    public final Object extra;

    public SearchToggleListener(Object obj, View view, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.view = view;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ImageButton imageButton = (ImageButton) this.view;
                // The tag must already hold an Integer before the first click; it, not the image
                // shown, decides which way the toggle goes.
                if (((Integer) imageButton.getTag()).intValue() == R.drawable.ic_search) {
                    imageButton.setImageResource(R.drawable.ic_close);
                    imageButton.setTag(Integer.valueOf((int) R.drawable.ic_close));
                    ((ActivitySelectApp) this.target).findViewById(R.id.app_select_title_te).setVisibility(8);
                    ((ActivitySelectApp) this.target).findViewById(R.id.app_select_search_ed).setVisibility(0);
                    ((EditText) this.extra).requestFocus();
                    ((InputMethodManager) ((ActivitySelectApp) this.target).getSystemService("input_method")).showSoftInput((EditText) this.extra, 1);
                    return;
                }
                imageButton.setImageResource(R.drawable.ic_search);
                imageButton.setTag(Integer.valueOf((int) R.drawable.ic_search));
                ((ActivitySelectApp) this.target).findViewById(R.id.app_select_search_ed).setVisibility(8);
                ((ActivitySelectApp) this.target).findViewById(R.id.app_select_title_te).setVisibility(0);
                InputMethodManager inputMethodManager = (InputMethodManager) ((ActivitySelectApp) this.target).getSystemService("input_method");
                EditText editText = (EditText) this.extra;
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // The text is emptied on close, so reopening the search starts blank.
                editText.setText("");
                return;
            default:
                LockScreen lockScreen = (LockScreen) this.target;
                lockScreen.rootLayout.removeView(this.view);
                // Posting rather than calling runs the runnable after this click handler returns.
                lockScreen.handler.post((Runnable) this.extra);
                return;
        }
    }
}
