/*
 * Keeps the icon, name and card of one withdraw method row; the fields start null because the
 * constructor only hands the view to RecyclerView, and the adapter fills them.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

/**
 * A withdraw method row (DashboardListAdapter mode 2); the adapter sets the views.
 */
public final class MethodViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameText;
    public CardView card;

    public MethodViewHolder(View view) {
        super(view);
    }
}
