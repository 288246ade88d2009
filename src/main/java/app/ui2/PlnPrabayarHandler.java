/*
 * Serves the PLN prepaid screen in two steps that share state through the activity. A returned
 * promo writes its discount into selectedPrice and its code into selectedProductCode. A later
 * product tap reads both back and computes the total clamped at zero. It then fills a bottom-sheet
 * confirmation with formatted amounts and hands everything to a ProductConfirmListener of type 2.
 * A promo applied after the dialog has opened does not change that dialog, because the values are
 * copied when it is built.
 */
package app.ui2;

import android.app.Activity;

import com.v38s.R;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.pulsa.ProductSelectionListener;
import com.v38s.PlnPrabayarActivity;
import com.v38s.models.ProdukPulsa;
import com.v38s.models.Promo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Handles two callbacks for the PLN prepaid screen: a promo coming back through onActivityResult, and a
 * product tap that opens the confirmation dialog.
 */
public final class PlnPrabayarHandler
implements ActivityResultCallback, ProductSelectionListener {

    /**
     * Shared by both callbacks: the promo callback writes its fields, and onProductSelected reads
     * them.
     */
    public final PlnPrabayarActivity activity;

    public PlnPrabayarHandler(PlnPrabayarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result){

                    int arg = PlnPrabayarActivity.DEFAULT_ARG;

                    ActivityResult activityResult=(ActivityResult)result;
                    PlnPrabayarActivity activity = this.activity;
                    // Only a RESULT_OK result with non-null data is read. Anything else
                    // leaves the current promo untouched.
                    if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                        Intent promoIntent=activityResult.getData();
                        Promo promo = (Promo) promoIntent.getSerializableExtra("promo_selected");
                        if (promo != null) {
                            // selectedPrice holds the promo's discount, not a product price, and
                            // onProductSelected subtracts it from the product's price.
                            activity.selectedPrice = promo.getPotongan();
                            activity.selectedProductCode = promo.getCode();
                            activity.promoInput.setText(activity.selectedProductCode);
                            // A failure to load or size the icon is only printed. The discount and
                            // code set above stay applied.
                            try {
                                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_promo_applied);
                                if (drawable != null) {
                                    // Atur ukuran drawable agar pas di EditText
                                    int sizeInDp = (int) (activity.promoInput.getLineHeight() * 0.8); // sesuaikan skala jika perlu
                                    // The bounds must be set because setCompoundDrawablesRelative
                                    // uses the drawable's existing bounds. A 40 px line height
                                    // gives a 32 px icon.
                                    drawable.setBounds(0, 0, sizeInDp, sizeInDp);

                                    // Set drawable di sisi kanan EditText
                                    activity.promoInput.setCompoundDrawablesRelative(null, null, drawable, null);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }



                        }
                    }




    }

    @Override
    public void onProductSelected(ProdukPulsa pulsa ) {

            PlnPrabayarActivity activity= this.activity;

            String nomorPelanggan = app.text.TextHelper.getText(activity.numberInput);
            // TextUtils.isEmpty catches both null and "", and the method then returns before any
            // dialog is built.
            if (TextUtils.isEmpty(nomorPelanggan)) {
                Toast.makeText(activity, "Masukkan nomor meter/ID pelanggan!", Toast.LENGTH_SHORT ).show();
                return;
            }

            // The discount and code are copied now, so the confirm listener gets these values even
            // if a promo arrives later.
            double diskon = activity.selectedPrice;
            String kodePromo = activity.selectedProductCode;

            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View kontenDialog = activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null);

            TextView productNameText = kontenDialog.findViewById(R.id.text_nama_produk);
            TextView productCodeText = kontenDialog.findViewById(R.id.text_modal_kode_produk);
            TextView hargaText = kontenDialog.findViewById(R.id.text_harga_produk);
            TextView diskonText = kontenDialog.findViewById(R.id.text_potongan);
            TextView totalText = kontenDialog.findViewById(R.id.text_total);
            Button confirmButton = kontenDialog.findViewById(R.id.button_lanjutkan);

            // Trace: a price of 20000 with a 25000 discount gives -5000, which is clamped to 0.
            // With no promo applied the discount is whatever selectedPrice holds, and 0 leaves the
            // price unchanged.
            double hargaFinal = pulsa.getHarga() - diskon;
            if (hargaFinal < 0) hargaFinal = 0;

            // The pattern has no fraction digits, so amounts round to whole units and are grouped
            // in thousands with the default locale's separator, for example 20000.0 as "20,000" in
            // an English locale.
            NumberFormat currencyFormat = new DecimalFormat("#,###");

            productNameText.setText("Pilihan Produk: " + pulsa.getNama());
            productCodeText.setText("Kode Produk: " + pulsa.getKode());
            hargaText.setText("Harga: Rp " + currencyFormat.format(pulsa.getHarga()));

            // The discount row only shows for a positive discount; 0 or a negative value hides it.
            if (diskon > 0.0d) {
                diskonText.setText("Diskon: Rp " + currencyFormat.format(diskon));
                diskonText.setVisibility(View.VISIBLE);
            } else {
                diskonText.setVisibility(View.GONE);
            }

            totalText.setText("Total: Rp " + currencyFormat.format(hargaFinal));

            double finalHargaFinal = hargaFinal;
            // Type 2 selects the PLN branch of ProductConfirmListener, which casts the activity to
            // PlnPrabayarActivity and the product to ProdukPulsa. The listener receives the dialog
            // so it can dismiss it on confirm.
            confirmButton.setOnClickListener(new ProductConfirmListener(
                    activity,
                    dialog,
                    (Object) pulsa,
                    finalHargaFinal,
                    nomorPelanggan,
                    diskon,
                    kodePromo,2));


            // The content is attached only after every view is filled and the button is wired,
            // then the sheet is shown.
            dialog.setContentView(kontenDialog);
            dialog.show();



    }
}
