/*
 * Holder for the onboarding slide row. MultiTypeAdapter sets both TextView fields after
 * construction, so they are null until then.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public TextView subtitleText;

    public TextPairHolder(@NonNull final View itemView) {
        super(itemView);
    }
}
