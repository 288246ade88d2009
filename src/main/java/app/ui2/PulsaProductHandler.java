/*
 * Works as two callbacks for PulsaActivity. The activity-result side stores the discount and code
 * of a Promo returned under promo_selected and shows the code in the promo field. The
 * product-selection side checks that a target number was entered. It then builds a confirmation
 * dialog with the product, price, optional discount and total, and wires the continue button to a
 * ProductConfirmListener that carries those values.
 */
package app.ui2;

import android.app.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.pulsa.ProductSelectionListener;
import app.dispatch.ConfirmDialog;
import app.text.TextHelper;

import com.v38s.PulsaActivity;
import com.v38s.R;
import com.v38s.models.ProdukPulsa;
import com.v38s.models.Promo;

import java.text.DecimalFormat;

public final class PulsaProductHandler implements ActivityResultCallback, ProductSelectionListener {
    public final PulsaActivity activity;

    public PulsaProductHandler(PulsaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult r = (ActivityResult) result;
        int i = PulsaActivity.DEFAULT_FLAGS;
        PulsaActivity pulsaActivity = this.activity;
        pulsaActivity.getClass();
        // Only RESULT_OK with a non-null promo_selected extra changes the stored promo; in every
        // other case the earlier promo, if any, stays in place.
        if (r.getResultCode() == Activity.RESULT_OK) {
            Intent data = r.getData();
            if (data == null) {
                return;
            }
            Promo promo = (Promo) data.getSerializableExtra("promo_selected");
            if (promo != null) {
                pulsaActivity.promoDiscount = promo.getPotongan();
                pulsaActivity.promoCode = promo.getCode();
                pulsaActivity.promoInput.setText(pulsaActivity.promoCode);
            }
        }
    }

    @Override
    public final void onProductSelected(ProdukPulsa produk) {
        PulsaActivity pulsaActivity = activity;
        String it = TextHelper.textOf(pulsaActivity.phoneInput);

        // TextUtils.isEmpty is true for null as well as for an empty string, so both cases stop
        // here with a toast before any dialog is built.
        if (TextUtils.isEmpty(it)) {
            Toast.makeText(pulsaActivity, "Masukkan nomor tujuan!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The promo values are read once here, so the dialog and its listener both use the promo
        // in effect when the product was tapped.
        double promoDiscount = pulsaActivity.promoDiscount;
        String promoCode = pulsaActivity.promoCode;
        ConfirmDialog confirmDialog = new ConfirmDialog(pulsaActivity);
        View view = pulsaActivity.getLayoutInflater().inflate(R.layout.dialog_confirm, null);

        TextView nama = view.findViewById(R.id.text_nama_produk);
        TextView kode = view.findViewById(R.id.text_modal_kode_produk);
        TextView harga = view.findViewById(R.id.text_harga_produk);
        TextView potongan = view.findViewById(R.id.text_potongan);
        TextView total = view.findViewById(R.id.text_total);
        Button btnOk = view.findViewById(R.id.button_lanjutkan);

        // The total is the price minus the discount, floored at zero. A price of 12000 with a 2000
        // discount gives 10000, while a 15000 discount gives 0 rather than -3000.
        double totalBayar = produk.getHarga() - promoDiscount;
        if (totalBayar < 0) totalBayar = 0;

        // The pattern groups digits by thousands and shows no decimals. The separator follows the
        // default locale, so 10000 appears as 10,000 in an English locale.
        DecimalFormat format = new DecimalFormat("#,###");

        nama.setText("Pilihan Produk: " + produk.getNama());
        kode.setText("Kode Produk: " + produk.getKode());
        harga.setText("Harga: Rp " + format.format(produk.getHarga()));

        // A discount of zero or less hides the discount line completely instead of showing Rp 0.
        if (promoDiscount > 0) {
            potongan.setText("Diskon: Rp " + format.format(promoDiscount));
            potongan.setVisibility(View.VISIBLE);
        } else {
            potongan.setVisibility(View.GONE);
        }
        total.setText("Total: Rp " + format.format(totalBayar));

        // The listener receives the clamped total, the number as read from phoneInput, and the
        // promo values captured above, with kind 3.
        btnOk.setOnClickListener(new ProductConfirmListener(pulsaActivity, confirmDialog, produk, totalBayar, it, promoDiscount, promoCode, 3));

        // The view is attached only after every field and the listener are set, and then the
        // dialog is shown.
        confirmDialog.setContentView(view);
        confirmDialog.show();
    }
}
