/*
 * Runnable run for GameProses whose mode picks an action. Mode 0 opens RiwayatActivity and mode 1
 * opens GameActivity, each then finishing GameProses. Any other mode sends one poll request for
 * the transaction detail, whose result goes to a PayloadHandler in mode 1 on the same GameProses.
 */
package app.ui2;

import android.content.Intent;

import com.v38s.GameActivity;
import com.v38s.GameProses;
import com.v38s.RiwayatActivity;

import okhttp3.FormBody;
import okhttp3.Request;

public final class ProsesActionRunnable implements Runnable {
    public final int mode;
    public final GameProses gameProses;

    public ProsesActionRunnable(GameProses gameProses, int i) {
        mode = i;
        this.gameProses = gameProses;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int defaultFlag = GameProses.DEFAULT_FLAG;
                gameProses.getClass();
                gameProses.startActivity(new Intent(gameProses, (Class<?>) RiwayatActivity.class));
                // finish follows startActivity so that GameProses is closed and Back does not
                // return to it.
                gameProses.finish();
                break;
            case 1:
                int defaultFlag2 = GameProses.DEFAULT_FLAG;
                gameProses.getClass();
                gameProses.startActivity(new Intent(gameProses, (Class<?>) GameActivity.class));
                gameProses.finish();
                break;
            default:
                // The detail is fetched only while polling and a ref id is set.
                // Otherwise nothing is queued. refId is sent as ref_id.
                if (gameProses.isPolling) {
                    String refId = gameProses.refId;
                    if (refId != null) {
                        // Each run sends one request; nothing here reschedules it, so repeated
                        // polling depends on the runnable being posted again.
                        gameProses.httpClient.newCall(new Request.Builder().url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/riwayat_detail.php").post(new FormBody.Builder().add("token", gameProses.token).add("ref_id", refId).build()).build()).enqueue(new PayloadHandler(gameProses, 1));
                    }
                }
                break;
        }
    }
}
