/*
 * Click listener that removes its target view from the LockScreen root layout. Mode 0 then also
 * shows a rewarded ad, while every other mode only removes the view.
 */
package app.lock;

import android.view.View;

import actions.ActionClickListener;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final int mode;
    public final ActionClickListener owner;
    public final View target;

    public RemoveViewClickListener(ActionClickListener actionClickListener, View view, int i) {
        this.mode = i;
        this.owner = actionClickListener;
        this.target = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        View targetView = this.target;
        ActionClickListener actionClickListener = this.owner;
        switch (i) {
            // The LockScreen is reached by casting owner.host to ActionRunnable, its target to
            // AdStateListener and that listener's config to LockScreen, so other types there throw
            // ClassCastException. The view is removed before the ad is shown.
            case 0:
                ((LockScreen) ((app.lock.ui.AdStateListener) ((app.dispatch.ActionRunnable) actionClickListener.host).target).config).rootLayout.removeView(targetView);
                ((LockScreen) ((app.lock.ui.AdStateListener) ((app.dispatch.ActionRunnable) actionClickListener.host).target).config).showRewardedAd();
                return;
            default:
                ((LockScreen) ((app.lock.ui.AdStateListener) ((app.dispatch.ActionRunnable) actionClickListener.host).target).config).rootLayout.removeView(targetView);
                return;
        }
    }
}
