/*
 * Holds the name, code and price views and the buy button for one payment list row; the
 * constructor leaves all four fields null.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentItemViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView codeView;
    public TextView priceView;
    public Button buyButton;


    public PaymentItemViewHolder(View view) {
        super(view);
    }

}
