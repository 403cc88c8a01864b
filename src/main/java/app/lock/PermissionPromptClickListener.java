/*
 * Click handler for a prompt view in the root layout of the object reached through owner.owner.
 * Mode 0 opens PermissionCheck with request type 1 and then removes the prompt. Every other mode
 * only removes the prompt.
 */
package app.lock;

import android.content.Intent;
import android.view.View;

import com.selvabex.soft.applock.ui.permissions.PermissionCheck;

public final class PermissionPromptClickListener implements View.OnClickListener {
    public final int mode;
    public final ClickActionListener owner;
    public final View view;

    public PermissionPromptClickListener(ClickActionListener owner, View view, int i) {
        this.mode = i;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ClickActionListener observerCameraOwner = this.owner;
                Intent createIntent = PermissionCheck.createIntent(observerCameraOwner.owner.context, 1);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the
                // context is not an activity.
                createIntent.setFlags(268435456);
                observerCameraOwner.owner.context.startActivity(createIntent);
                observerCameraOwner.owner.rootLayout.removeView(this.view);
                break;
            case 1:
                this.owner.owner.rootLayout.removeView(this.view);
                break;
            default:
                this.owner.owner.rootLayout.removeView(this.view);
                break;
        }
    }
}
