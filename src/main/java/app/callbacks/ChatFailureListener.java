/*
 * Reports a failed live-chat send as a short toast on LiveChatActivity, with the exception's
 * message appended.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.v38s.LiveChatActivity;

/** Failure listener of the live-chat send (kind 28): the message was not stored. */
public final class ChatFailureListener implements OnFailureListener {
    public final Object target;
    public final int kind;

    public ChatFailureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // This listener does not clear the input, so the typed message stays in place; only
        // ChatSendListener kind 10 clears it, after a successful store.
        LiveChatActivity activity = (LiveChatActivity) target;
        Toast.makeText(activity, "Gagal mengirim pesan: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
