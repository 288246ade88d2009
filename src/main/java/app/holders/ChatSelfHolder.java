/*
 * Holds the message text view of the user's own chat row, found once by id in the constructor so
 * that binding does not search again.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.R;

/**
 * A chat message sent by the current user (ContentAdapter kind 4, view type 1).
 */
public final class ChatSelfHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public ChatSelfHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.chat_message_text);
    }
}
