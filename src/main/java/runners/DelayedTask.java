/*
 * Appends a fixed agent reply to the chat held by the listener's target, then notifies the adapter
 * and scrolls the list to the reply.
 */
package runners;

import app.dispatch.ClickActionListener;

import com.v38s.LiveChat;
import com.v38s.models.ChatMessage;

/**
 * Delayed step posted by a click listener. Kind 11: the reply to a message sent in LiveChat is
 * appended to its list.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final ClickActionListener listener;
    public final String text;
    public final boolean flag;

    public DelayedTask(int kind, ClickActionListener listener, String text, boolean flag) {
        this.kind = kind;
        this.listener = listener;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The listener's target must be a LiveChat; the cast has no check for other kinds.
        LiveChat chat = (LiveChat) listener.target;
        chat.messages.add(new ChatMessage("agent", "Terima kasih, pesan Anda sudah kami terima."));
        // Once added, the new row sits at size minus one, so a fourth message is at index 3;
        // notifying only that insert avoids a full redraw, and scrolling after the notify keeps
        // the reply in view.
        chat.chatAdapter.notifyItemInserted(chat.messages.size() - 1);
        chat.chatList.scrollToPosition(chat.messages.size() - 1);
    }
}
