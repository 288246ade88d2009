/*
 * Row holder with one label that ContentAdapter assigns after construction.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TextHolder(View view) {
        super(view);
    }
}
