/*
 * Acts as both a Play services task success listener and a Volley response listener, and does
 * something only when kind matches the callback that arrives.
 */
package app.scheduling;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.android.volley.Response;
import com.v38s.LiveChatActivity;
import com.v38s.PinLoginActivity;

/**
 * Success listener for two sends; kind picks the owner. 10: a live-chat message was stored, so the
 * input is cleared. 11: the PIN update was accepted by the server (PinLoginActivity).
 */
public final class ChatSendListener implements OnSuccessListener<Object>, Response.Listener<Object> {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ChatSendListener(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSuccess(Object result) {
        // The input is cleared only after the store succeeds, so a failed send leaves the typed
        // text in place.
        if (kind == 10) {
            ((LiveChatActivity) target).messageInput.setText("");
        }
    }

    @Override
    public void onResponse(Object response) {
        // Only a toast is shown; the response content is not inspected and the screen stays open.
        if (kind == 11) {
            PinLoginActivity activity = (PinLoginActivity) target;
            Toast.makeText(activity, "PIN berhasil diperbarui", Toast.LENGTH_SHORT).show();
        }
    }
}
