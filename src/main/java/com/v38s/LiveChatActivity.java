/*
 * Opens a Firestore conversation for the logged-in user and keeps it on screen. onCreate reads the
 * user's email and chooses the conversation document. It sets up a ContentAdapter that knows the
 * email and wires the send button. It then registers a snapshot listener on the conversation's
 * messages, ordered by timestamp, which stays live until onDestroy removes it.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.ui2.ContentAdapter;
import app.ui2.LiveChatListener;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import java.util.ArrayList;

/**
 * Live chat with an agent over Firestore: the messages of the conversation are listened to and
 * shown (LiveChatListener), and the send button stores a new message (ActionClickListener 10).
 */
public class LiveChatActivity extends AppCompatActivity {
    /** Collection of conversations, one document per agent, and the messages under it. */
    public static final String CHATS = "chats";
    public static final String MESSAGES = "messages";

    public FirebaseFirestore firestore;
    public String userEmail;
    public String agentId;
    public EditText messageInput;
    public Button sendButton;
    public RecyclerView recyclerView;
    public ContentAdapter chatAdapter;
    public final ArrayList messageList = new ArrayList();
    public ListenerRegistration registration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        messageInput = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);
        recyclerView = findViewById(R.id.recyclerView);

        User user = PrefManager.getInstance(this).getUser();
        // A missing user or email gives an empty string rather than null, so neither the fallback
        // below nor the adapter ever receives null.
        userEmail = user != null && user.getEmail() != null ? user.getEmail() : "";
        // The conversation document is the user's own (named by the email); the agent writes into it too.
        agentId = getIntent().getStringExtra("agentId") != null ? getIntent().getStringExtra("agentId") : userEmail;
        firestore = FirebaseFirestore.getInstance();

        chatAdapter = new ContentAdapter(userEmail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chatAdapter);
        sendButton.setOnClickListener(new ActionClickListener(this, 10));

        // orderBy("timestamp") sorts ascending, so messages arrive oldest first; the registration
        // is kept so onDestroy can detach the listener.
        registration = firestore.collection(CHATS).document(agentId).collection(MESSAGES)
                .orderBy("timestamp").addSnapshotListener(new LiveChatListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the registration stops snapshot callbacks from reaching a destroyed activity.
        if (registration != null) {
            registration.remove();
        }
    }
}
