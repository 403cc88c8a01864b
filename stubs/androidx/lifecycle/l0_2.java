// Stand-in for Material's SwipeDismissBehavior.SettleRunnable (obfuscated l0_2): keeps the view settling frame by frame,
// then tells the behaviour's listener if the view was dismissed.
package androidx.lifecycle;

import android.view.View;

import androidx.core.view.ViewCompat;

import behavior.SwipeDismissBehavior;

public final class l0_2 implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public l0_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        if (behavior.a != null && behavior.a.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss && behavior.getListener() != null) {
            behavior.getListener().onDismiss(view);
        }
    }
}
