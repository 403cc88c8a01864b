// Stand-in for CardView's CardViewDelegate (package-private there): the card, its background, and its shadow padding.
package support;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class CardDelegate {
    public final View cardView;
    public Drawable background;

    public CardDelegate(View cardView, Drawable background) {
        this.cardView = cardView;
        this.background = background;
        cardView.setBackground(background);
    }

    public final void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
