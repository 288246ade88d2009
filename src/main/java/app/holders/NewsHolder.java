/*
 * Keeps a news row's image and title views, both null until the adapter assigns them; the
 * constructor only passes the row view up.
 */
package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A news row (ContentAdapter kind 3); the adapter sets the views.
 */
public final class NewsHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public NewsHolder(View view) {
        super(view);
    }
}
