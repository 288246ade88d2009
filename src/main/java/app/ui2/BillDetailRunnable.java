/*
 * Fills the monthly PLN bill result screen with an inquiry's details when run. It casts the
 * holder's target to PlnBulananActivity, shows the result card and pay button, writes a six-line
 * summary, binds the item list, then plays a success sound. The bill, discount and admin amounts
 * come from the activity's fields, while product name, customer number and total come from the
 * constructor, so those activity fields must already be set when run() is called.
 */
package app.ui2;

import com.v38s.R;

import android.media.MediaPlayer;
import android.view.View;

import com.v38s.PlnBulananActivity;

import java.text.DecimalFormat;

import app.media.MediaCompletionListener;

import org.json.JSONObject;

public final class BillDetailRunnable implements Runnable {
    public final PayloadHandler holder;
    public final String productName;
    public final String customerNo;
    public final DecimalFormat formatter;
    /**
     * Total for the last summary line; it is formatted as given and not recomputed from the
     * activity's price, discount and fee.
     */
    public final double total;
    public final JSONObject items;

    public BillDetailRunnable(PayloadHandler payloadHandler, String productName, String customerNo, DecimalFormat decimalFormat, double total, JSONObject items) {
        this.holder = payloadHandler;
        this.productName = productName;
        this.customerNo = customerNo;
        this.formatter = decimalFormat;
        this.total = total;
        this.items = items;
    }

    @Override
    public final void run() {
        PlnBulananActivity plnBulananActivity = (PlnBulananActivity) this.holder.target;
        plnBulananActivity.resultCard.setVisibility(View.VISIBLE);
        plnBulananActivity.payButton.setVisibility(View.VISIBLE);
        // Each label is padded to the same width so the colons line up, and every amount goes
        // through the same formatter.
        plnBulananActivity.titleText.setText("Produk      : " + this.productName + "\nNo Pelanggan: " + this.customerNo + "\nTagihan     : Rp " + this.formatter.format(plnBulananActivity.price) + "\nDiskon      : Rp " + this.formatter.format(plnBulananActivity.discount) + "\nAdmin       : Rp " + this.formatter.format(plnBulananActivity.adminFee) + "\nTotal Bayar : Rp " + this.formatter.format(this.total));

        plnBulananActivity.detailCard.setVisibility(View.VISIBLE);
        plnBulananActivity.billListView.setAdapter(new MultiTypeAdapter(this.items));

        try {
            // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
            // plays; any exception is printed so the screen already filled above stays as it is.
            MediaPlayer player = MediaPlayer.create(plnBulananActivity, R.raw.sound_success);

            if (player != null) {
                player.setOnCompletionListener(new MediaCompletionListener(1));
                player.start();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
