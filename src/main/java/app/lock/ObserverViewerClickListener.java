/*
 * Click listener that switches an ObserverViewer's view mode: index 0 selects mode 0, and any
 * other index selects mode 1.
 */
package app.lock;

import android.view.View;

import com.selvabex.soft.applock.ui.activity.ObserverViewer;

public final class ObserverViewerClickListener implements View.OnClickListener {
    /**
     * Only zero versus nonzero matters, and the value is fixed per listener when it is built.
     */
    public final int index;
    public final ObserverViewer viewer;

    public ObserverViewerClickListener(ObserverViewer observerViewer, int i) {
        this.index = i;
        this.viewer = observerViewer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.viewer.setViewMode(0);
                return;
            default:
                this.viewer.setViewMode(1);
                return;
        }
    }
}
