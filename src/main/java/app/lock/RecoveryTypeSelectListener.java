/*
 * Spinner listener that shows one recovery input group in the given dialog view. Position 0 shows
 * the email layout and hides the question-answer layout, and position 1 does the reverse. Other
 * positions and the nothing-selected callback leave visibility unchanged; 0 is VISIBLE and 8 is
 * GONE.
 */
package app.lock;

import android.view.View;
import android.widget.AdapterView;

import com.selvabex.soft.applock.R;

public final class RecoveryTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final View view;

    public RecoveryTypeSelectListener(View view) {
        this.view = view;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (i == 0) {
            this.view.findViewById(R.id.lock_init_email_layout).setVisibility(0);
            this.view.findViewById(R.id.lock_init_qa_layout).setVisibility(8);
        } else if (i == 1) {
            this.view.findViewById(R.id.lock_init_email_layout).setVisibility(8);
            this.view.findViewById(R.id.lock_init_qa_layout).setVisibility(0);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
