/*
 * Keeps the title, date and content views of a disclosure row; they start null, and the adapter
 * assigns them before binding.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A disclosure row (ContentAdapter kind 7); the adapter sets the views.
 */
public final class PengungkapanHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView dateView;
    public TextView contentView;

    public PengungkapanHolder(View view) {
        super(view);
    }
}
