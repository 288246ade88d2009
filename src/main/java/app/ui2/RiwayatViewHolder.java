/*
 * Row holder for the history list that keeps five TextViews for a bound item to fill.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class RiwayatViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor leaves all five fields null; code that creates the holder must assign them
     * before binding.
     */
    public TextView primaryText;
    public TextView secondaryText;
    public TextView statusText;
    public TextView tertiaryText;
    public TextView timeText;

    public RiwayatViewHolder(View view) {
        super(view);
    }
}
