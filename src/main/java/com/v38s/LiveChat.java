/*
 * A chat screen whose messages exist only in memory. The messages list backs the inner adapter,
 * and the send button hands the whole activity to ClickActionListener. Nothing is stored or
 * loaded, so the conversation is lost when the activity is recreated.
 */
package com.v38s;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickActionListener;

import com.v38s.models.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen kept on the device: sent messages are appended to the list and a reply follows
 * (ClickActionListener 4).
 */
public class LiveChat extends AppCompatActivity {
    public EditText messageInput;
    public Button sendButton;
    public RecyclerView chatList;
    /**
     * Shared with MessageAdapter, which reads it on every bind and count; a change shows only
     * after a notify on chatAdapter.
     */
    public final List<ChatMessage> messages = new ArrayList<>();
    public RecyclerView.Adapter chatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        messageInput = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);
        chatList = findViewById(R.id.recyclerView);
        // MessageAdapter is an inner class, so it reaches messages through this activity instance.
        chatAdapter = new MessageAdapter();
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);
        sendButton.setOnClickListener(new ClickActionListener(this, 4));
    }

    /** One text row per message: "sender: text". */
    final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code with no layout file; the padding values are
            // pixels, not dp.
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 12, 24, 12);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Example: sender "u1" with text "hi" is shown as "u1: hi".
            ChatMessage message = messages.get(position);
            ((TextView) holder.itemView).setText(message.getSenderId() + ": " + message.getText());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
