/*
 * Keeps a pulsa row's name and price views, which stay null until the adapter assigns them; the
 * constructor finds neither.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pulsa product row (ContentAdapter default kind); the adapter sets the views.
 */
public final class PulsaHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView priceView;

    public PulsaHolder(View view) {
        super(view);
    }
}
