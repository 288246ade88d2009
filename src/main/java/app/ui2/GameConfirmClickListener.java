/*
 * Handles the confirm button of a game product dialog. It closes the dialog, plays a short sound
 * if one can be created, and opens GameProses with the product code, the fixed category games, the
 * target number and the promo code.
 */
package app.ui2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.dispatch.ConfirmDialog;
import app.media.MediaCompletionListener;

import com.v38s.GameActivity;
import com.v38s.GameProses;
import com.v38s.R;
import com.v38s.models.ProdukGame;

public final class GameConfirmClickListener implements View.OnClickListener {
    public final GameActivity activity;
    public final ConfirmDialog dialog;
    public final ProdukGame produk;
    public final String nohp;
    public final String kodePromo;

    public GameConfirmClickListener(GameActivity activity, ConfirmDialog dialog, ProdukGame produk, String nohp, String kodePromo) {
        this.activity = activity;
        this.dialog = dialog;
        this.produk = produk;
        this.nohp = nohp;
        this.kodePromo = kodePromo;
    }

    @Override
    public final void onClick(View v) {
        int i = GameActivity.EMPTY_CONSTANT;
        GameActivity act = activity;
        act.getClass();
        dialog.dismiss();

        // MediaPlayer.create returns null when the resource cannot be prepared; playback is then
        // skipped but navigation still happens. MediaCompletionListener with kind 1 receives the
        // player when it finishes.
        MediaPlayer mediaPlayer = MediaPlayer.create(act, R.raw.vashh);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(1));
            mediaPlayer.start();
        }

        // These four extras are all that GameProses receives from this listener; nohp and
        // kodePromo are passed exactly as given to the constructor.
        Intent intent = new Intent(act, GameProses.class);
        intent.putExtra("produk_kode", produk.getKode());
        intent.putExtra("kategori", "games");
        intent.putExtra("nohp", nohp);
        intent.putExtra("kode_promo", kodePromo);
        act.startActivity(intent);
    }
}
