/*
 * Click listener that steps the viewer's current picture backward (mode 0) or forward (any other
 * mode) through its picture paths, wrapping at both ends. It then decodes and shows the new
 * picture and writes a one-based position such as "2/5" into the counter view. The viewer's
 * mediaMode field serves as the current index.
 */
package app.lock;

import android.view.View;
import android.widget.TextView;

import com.selvabex.soft.applock.ui.activity.ObserverViewer;

public final class PagerClickListener implements View.OnClickListener {
    public final TextView counterView;
    public final int mode;
    public final ObserverViewer viewer;

    public PagerClickListener(ObserverViewer observerViewer, TextView textView, int i) {
        this.mode = i;
        this.viewer = observerViewer;
        this.counterView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        TextView textView = this.counterView;
        ObserverViewer observerViewer = this.viewer;
        switch (i) {
            case 0:
                // With fewer than two pictures there is nothing to step to, so the click is
                // ignored.
                if (observerViewer.observerViewData.pictures.size() >= 2) {
                    int index = observerViewer.mediaMode - 1;
                    observerViewer.mediaMode = index;
                    // Wrap example with 5 pictures: stepping back from index 0 gives -1, which
                    // becomes 4, and the counter reads "5/5".
                    if (index < 0) {
                        observerViewer.mediaMode = observerViewer.observerViewData.pictures.size() - 1;
                    }
                    observerViewer.showBitmap(ObserverViewer.decodeSampledBitmap(0, (String) observerViewer.observerViewData.pictures.get(observerViewer.mediaMode)));
                    textView.setText(String.valueOf(observerViewer.mediaMode + 1) + "/" + observerViewer.observerViewData.pictures.size());
                    return;
                }
                return;
            default:
                if (observerViewer.observerViewData.pictures.size() >= 2) {
                    int index = observerViewer.mediaMode + 1;
                    observerViewer.mediaMode = index;
                    // Forward wrap: from index 4 of 5, the next index 5 exceeds 4, so it returns
                    // to 0 and the counter reads "1/5".
                    if (index > observerViewer.observerViewData.pictures.size() - 1) {
                        observerViewer.mediaMode = 0;
                    }
                    observerViewer.showBitmap(ObserverViewer.decodeSampledBitmap(0, (String) observerViewer.observerViewData.pictures.get(observerViewer.mediaMode)));
                    textView.setText(String.valueOf(observerViewer.mediaMode + 1) + "/" + observerViewer.observerViewData.pictures.size());
                    return;
                }
                return;
        }
    }
}
