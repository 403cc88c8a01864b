/*
 * Click handler for the buttons of LockPatternActivity, with kind selecting the action. Kind 0
 * accepts the pattern. When the master pattern is set, it first saves the grid size in both the
 * default SharedPreferences and AppPreferences. It then returns the first pattern as the
 * EXTRA_PATTERN string with RESULT_OK and finishes. Kinds 2, 4 and 5 return to stage 0, and kind 6
 * moves to stage 4 and marks the activity as confirming. Kinds 1, 3, 7, 8 and every other value
 * simply finish.
 */
package app.lock;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.launcher.AppPreferences;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPatternActivity;

/**
 * Performs lock-pattern activity button actions.
 */
public final class LockPatternClickListener implements View.OnClickListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int kind;
    public final LockPatternActivity activity;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public LockPatternClickListener(LockPatternActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // -------------------------------------------------------------------------
    // OnClickListener
    // -------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                LockPatternActivity activity = this.activity;
                if (activity.isMasterPatternSet) {
                    // Width comes from gridColumns and height from gridRows. The two stores are
                    // written one after the other, and apply() saves the first one asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt(activity.getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size_width), activity.gridColumns)
                            .putInt(activity.getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size_height), activity.gridRows)
                            .apply();
                    AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_pattern_size_width, activity.gridColumns);
                    AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_pattern_size_height, activity.gridRows);
                }
                // The activity's own launching intent is reused as the result, so the caller gets
                // back its original extras plus EXTRA_PATTERN.
                Intent data = this.activity.getIntent();
                data.putExtra("EXTRA_PATTERN", this.activity.firstPattern.toString());
                // -1 is Activity.RESULT_OK.
                this.activity.setResult(-1, data);
                this.activity.finish();
                return;
            }
            case 1: {
                this.activity.finish();
                return;
            }
            case 2: {
                // Stage 0 is shown again without finishing; the stored patterns are not reset
                // here.
                this.activity.showStage(0);
                return;
            }
            case 3: {
                this.activity.finish();
                return;
            }
            case 4: {
                this.activity.showStage(0);
                return;
            }
            case 5: {
                this.activity.showStage(0);
                return;
            }
            case 6: {
                // isConfirming is set after showStage(4) returns, so showStage still sees the
                // previous value.
                this.activity.showStage(4);
                this.activity.isConfirming = true;
                return;
            }
            case 7: {
                this.activity.finish();
                return;
            }
            case 8: {
                this.activity.finish();
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }
}
