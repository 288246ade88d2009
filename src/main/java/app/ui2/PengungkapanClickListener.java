/*
 * Sends the user's yes or no answer on the disclosure screen to the backend. Both buttons build a
 * PengungkapanService through RetrofitClient and enqueue updateStatus for the current user's id
 * with the answer string. A ResponseCallback built with the same answer handles the reply
 * asynchronously against the activity.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.v38s.PengungkapanActivity;
import com.v38s.api.PengungkapanService;
import com.v38s.api.RetrofitClient;

import app.network.ResponseCallback;

public final class PengungkapanClickListener implements View.OnClickListener {

    // 0: answers "tidak", otherwise answers "ya" once the agreement is checked.
    public final int signature;

    public final PengungkapanActivity activity;

    public PengungkapanClickListener(PengungkapanActivity pengungkapanActivity, int signature) {
        this.signature = signature;
        this.activity = pengungkapanActivity;
    }

    @Override
    public final void onClick(View view) {
        ResponseCallback responseCallback;
        int action = this.signature;
        PengungkapanActivity pengungkapanActivity = this.activity;
        switch (action) {
            // Declining needs no checkbox; the toast only confirms the tap, and the server's reply
            // arrives later through the callback.
            case 0:
                int pengungkapanDefault = PengungkapanActivity.DEFAULT_VALUE;
                Toast.makeText(pengungkapanActivity, "Anda memilih Tidak", Toast.LENGTH_SHORT).show();
                PengungkapanService pengungkapanService = RetrofitClient.getClient().create(PengungkapanService.class);
                // currentUser must already be set before either button is tapped, because both
                // branches read its id.
                int id = pengungkapanActivity.currentUser.getId();
                String str2 = "tidak";
                responseCallback = new ResponseCallback(22, pengungkapanActivity, str2, false);
                // The second argument is 1 in both branches; only the answer string differs.
                pengungkapanService.updateStatus(id, 1, str2).enqueue(responseCallback);
                return;
            default:
                // Agreeing requires the checkbox to be ticked; if it is not, no request is sent.
                if (!pengungkapanActivity.checkBox.isChecked()) {
                    Toast.makeText(pengungkapanActivity, "Harap centang persetujuan dulu", Toast.LENGTH_SHORT).show();
                    return;
                }
                PengungkapanService pengungkapanService2 = RetrofitClient.getClient().create(PengungkapanService.class);
                int id2 = pengungkapanActivity.currentUser.getId();
                String str4 = "ya";
                responseCallback = new ResponseCallback(22, pengungkapanActivity, str4, false);
                // enqueue returns at once, and the outcome is handled only by the ResponseCallback
                // that received the same answer string.
                pengungkapanService2.updateStatus(id2, 1, str4).enqueue(responseCallback);
                return;
        }
    }
}
