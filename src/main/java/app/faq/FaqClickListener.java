/*
 * Toggles one FAQ item's expanded flag on tap and asks the adapter to rebind that row, so the
 * answer shows or hides.
 */
package app.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.models.FAQItem;

/**
 * A tap on a question opens or closes its answer, and the row is bound again to show it.
 */
public final class FaqClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final FAQItem item;
    public final int position;

    public FaqClickListener(RecyclerView.Adapter adapter, FAQItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        item.setExpanded(!item.isExpanded());
        // Uses the position captured at construction, so the listener must be created again
        // whenever the row is bound at a new position.
        adapter.notifyItemChanged(position);
    }
}
