/*
 * Keeps an affiliate row's name, description, level and note views; the constructor only passes
 * the row view up, so the adapter assigns all four.
 */
package app.levels;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An affiliate row (MultiTypeAdapter view type 2); the adapter sets the views.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView descriptionText;
    public TextView levelText;
    public TextView noteText;

    public ItemViewHolder(View view) {
        super(view);
    }
}
