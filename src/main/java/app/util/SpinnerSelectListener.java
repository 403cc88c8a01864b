/*
 * Makes exactly one of two layouts of the lock-init dialog visible, following the recovery-method
 * spinner; the helper's k method supplies each layout by its id, and every selection sets both
 * visibilities at once.
 */
package app.util;

import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.d_2;

import com.selvabex.soft.applock.R;

/**
 * Recovery method spinner of the lock-init dialog: position 0 shows the e-mail fields, 1 the
 * question and answer.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final d_2 helper;

    public SpinnerSelectListener(int mode, d_2 helper) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Any other position leaves both layouts as they were, so the earlier choice stays on
        // screen.
        if (position == 0 || position == 1) {
            this.helper.k(R.id.lock_init_email_layout).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            this.helper.k(R.id.lock_init_qa_layout).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
