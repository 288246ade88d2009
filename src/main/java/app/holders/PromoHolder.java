/*
 * Keeps a promo row's five text views, from the title to the promo-for line; none is looked up
 * here, so each stays null until the adapter sets it.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A promo row (ContentAdapter kind 9); the adapter sets the views.
 */
public final class PromoHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView codeView;
    public TextView discountView;
    public TextView endDateView;
    public TextView promoForView;

    public PromoHolder(View view) {
        super(view);
    }
}
