/*
 * Holds the question and answer views of a FAQ row; the constructor looks up neither, so both stay
 * null until the adapter assigns them.
 */
package app.faq;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A help-centre question with its answer (MultiTypeAdapter default view type); the adapter sets
 * the views.
 */
public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public TextView questionText;
    public TextView answerText;

    public FaqViewHolder(View view) {
        super(view);
    }
}
