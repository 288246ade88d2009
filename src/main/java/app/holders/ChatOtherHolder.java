/*
 * Holds the message text view of a chat row from another sender, found once by id in the
 * constructor so that binding does not search again.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.R;

/**
 * A chat message from anyone else (ContentAdapter kind 4, view type 2).
 */
public final class ChatOtherHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public ChatOtherHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.chat_message_text);
    }
}
