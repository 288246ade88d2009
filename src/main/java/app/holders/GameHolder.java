/*
 * Keeps a game row's name and price views, which start null and are assigned by the adapter rather
 * than looked up here.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A game product row (ContentAdapter kind 5); the adapter sets the views.
 */
public final class GameHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView priceView;

    public GameHolder(View view) {
        super(view);
    }
}
