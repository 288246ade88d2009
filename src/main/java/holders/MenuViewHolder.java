/*
 * Holds the views of one menu tile. The constructor only passes the item view to RecyclerView, so
 * every field starts null until the adapter finds and assigns it before binding.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

/**
 * A menu tile (DashboardListAdapter modes 1 and 3); the adapter sets the views.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameText;
    public LinearLayout maintenanceOverlay;
    public TextView comingSoonBadge;
    public CardView menuCard;

    public MenuViewHolder(View view) {
        super(view);
    }
}
