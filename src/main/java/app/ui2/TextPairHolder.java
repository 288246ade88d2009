package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairHolder extends v0.e0_2 {

    public TextView titleText;

    public TextView subtitleText;

    public TextPairHolder(@NonNull final View itemView) {
        super(itemView);
    }
}
