/*
 * Turns each Firestore query snapshot of chat messages into a fresh list of ChatMessage objects
 * for LiveChatActivity. An error or null snapshot is ignored, leaving the current messages on
 * screen. Each document is converted on its own, so one that fails is logged and dropped without
 * stopping the rest. The new list goes to the chat adapter, the view scrolls to the last message,
 * and only then is the activity's messageList replaced with the same contents.
 */
package app.ui2;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.v38s.LiveChatActivity;
import com.v38s.models.ChatMessage;

import java.util.ArrayList;
import java.util.Date;

public final class LiveChatListener implements EventListener<QuerySnapshot> {
    public final LiveChatActivity activity;

    public LiveChatListener(LiveChatActivity liveChatActivity) {
        this.activity = liveChatActivity;
    }

    @Override
    public final void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        LiveChatActivity liveChatActivity = this.activity;
        ArrayList arrayList = liveChatActivity.messageList;
        if (error != null || snapshot == null) {
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        // Messages keep the query's order, and the last one becomes the scroll target.
        for (DocumentSnapshot documentSnapshot : snapshot.getDocuments()) {
            ChatMessage chatMessage = null;
            try {
                ChatMessage chatMessage2 = documentSnapshot.toObject(ChatMessage.class);
                if (chatMessage2 != null) {
                    // The Firestore document id is stored on the message as its id.
                    chatMessage2.setMessageId(documentSnapshot.getId());
                    if (chatMessage2.getTimestamp() == null) {
                        // Fall back to the stored timestamp field, or the current time when it is missing
                        Date timestampValue = documentSnapshot.getDate("timestamp");
                        chatMessage2.setTimestamp(timestampValue != null ? timestampValue : new Date());
                    }
                }
                chatMessage = chatMessage2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatMessage != null) {
                arrayList2.add(chatMessage);
            }
        }
        liveChatActivity.chatAdapter.submitList(arrayList2);
        // With no messages, the index passed here is -1, which scrollToPosition ignores.
        liveChatActivity.recyclerView.scrollToPosition(arrayList2.size() - 1);
        // messageList is captured before the checks but changed only after a usable snapshot.
        arrayList.clear();
        arrayList.addAll(arrayList2);
    }
}
