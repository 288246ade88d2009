package app.ui2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.v38s.LiveChatActivity;
import com.v38s.models.ChatMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class LiveChatListener implements E3.f_2 {
    public final LiveChatActivity activity;

    public LiveChatListener(LiveChatActivity liveChatActivity) {
        this.activity = liveChatActivity;
    }

    @Override // E3.f_2
    public final void a(Object obj, E3.n error) {
        E3.x_2 snapshot = (E3.x_2) obj;
        LiveChatActivity liveChatActivity = this.activity;
        ArrayList arrayList = liveChatActivity.messageList;
        if (error != null || snapshot == null) {
            return;
        }
        G3.G_2 viewSnapshot = snapshot.b;
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList(viewSnapshot.b.a.size());
        Iterator it = viewSnapshot.b.b.iterator();
        while (true) {
            q2.u_2 wrapper = (q2.u_2) it;
            if (!((Iterator) wrapper.b).hasNext()) {
                break;
            }
            J3.k_2 document = (J3.k_2) wrapper.next();
            FirebaseFirestore firestore = snapshot.c;
            arrayList3.add(new E3.v_2(firestore, document.a, document, viewSnapshot.e, viewSnapshot.f.a.d(document.a)));
        }
        int size = arrayList3.size();
        for (int i = 0; i < size; i++) {
            E3.v_2 documentSnapshot = (E3.v_2) arrayList3.get(i);
            ChatMessage chatMessage = null;
            // A document that fails conversion is logged and skipped, so one bad document does not
            // drop the rest.
            try {
                ChatMessage chatMessage2 = (ChatMessage) documentSnapshot.a();
                if (chatMessage2 != null) {
                    chatMessage2.setMessageId(documentSnapshot.b.a_3.f());
                    if (chatMessage2.getTimestamp() == null) {
                        // Fall back to the stored timestamp field, or the current time when it is missing
                        J3.j_2 fieldPath = E3.h.a().a;
                        J3.k_2 rawDocument = documentSnapshot.c;
                        r4.k0_2 fieldValue;
                        Object timestampValue;
                        if (rawDocument != null && (fieldValue = rawDocument.e.f(fieldPath)) != null) {
                            timestampValue = new Q0.c_2(documentSnapshot.a_3, 3).o(fieldValue);
                        } else {
                            timestampValue = null;
                        }
                        if (timestampValue instanceof h3.p_2) {
                            h3.p_2 timestamp = (h3.p_2) timestampValue;
                            // Date takes milliseconds, so the first field is scaled up and the
                            // second down with truncation. For example, 1,700,000,000 and
                            // 500,000,000 give 1,700,000,000,500.
                            chatMessage2.setTimestamp(new Date((timestamp.b / 1000000) + (timestamp.a * 1000)));
                        } else {
                            // Without a stored value, the time of this update is used instead.
                            chatMessage2.setTimestamp(new Date());
                        }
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
        // Each snapshot replaces the whole list instead of appending to it.
        liveChatActivity.chatAdapter.g(arrayList2);
        // With no messages, the index passed here is -1.
        liveChatActivity.recyclerView.b0(arrayList2.size() - 1);
        arrayList.clear();
        arrayList.addAll(arrayList2);
    }
}
