/*
 * A dialog cancel listener whose behaviour is chosen by kind. Kind 0 treats the payload as a
 * Context and has RatingDialogs defer the rating and mark it prompted. Any other kind treats the
 * payload as an ActionCallback and invokes it.
 */
package app.launcher;

import android.content.Context;
import android.content.DialogInterface;

import action.ActionCallback;

public final class CancelDispatchListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object payload;

    /**
     * The payload type must match kind, or the cast in onCancel throws a ClassCastException.
     */
    public CancelDispatchListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                Context context = (Context) payload;
                RatingDialogs.deferRating(context);
                RatingDialogs.markRatingPrompted(context);
                break;

            default:
                ActionCallback callback = (ActionCallback) payload;
                callback.onAction();
                break;
        }
    }
}
