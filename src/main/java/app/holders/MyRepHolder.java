/*
 * Keeps the name, code and admin text views of a row; all three start null, and the adapter
 * assigns them before use.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A MyRepublic product row (ContentAdapter kind 6); the adapter sets the views.
 */
public final class MyRepHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView codeView;
    public TextView adminView;

    public MyRepHolder(View view) {
        super(view);
    }
}
