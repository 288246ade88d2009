package app.ui2;

import android.view.View;

import recycler.RecyclerViewHolder;

/**
 * Holds only the item view and adds no fields or behaviour.
 */
public final class ListItemHolder extends RecyclerViewHolder {
    public ListItemHolder(View view) {
        super(view);
    }
}
