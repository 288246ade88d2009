/*
 * Keeps a reference to the card's detail view, so a tap handler can change its visibility.
 */
package app.widgets;

import android.view.View;

/** A card whose detail part is shown or hidden when it is tapped (ActionClickListener 23). */
public final class ExpandableCard {
    public final View detailView;

    public ExpandableCard(View detailView) {
        this.detailView = detailView;
    }
}
