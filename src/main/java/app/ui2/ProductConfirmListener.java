/*
 * Runs when the confirm button of a product bottom sheet is tapped, with type choosing the product
 * family. Each branch casts the stored activity and product to its own classes. It then dismisses
 * the dialog and plays the success sound if a MediaPlayer could be created. Last, it starts the
 * matching process screen with the same extras: code, name, final price, number, category,
 * discount and promo code. A type that does not match the real activity and product classes throws
 * ClassCastException.
 */
package app.ui2;

import com.v38s.R;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.MediaCompletionListener;
import com.v38s.EmoneyActivity;
import com.v38s.EmoneyProses;
import com.v38s.PaketDataActivity;
import com.v38s.PlnPrabayarActivity;
import com.v38s.PlnProsesActivity;
import com.v38s.PulsaActivity;
import com.v38s.PulsaProses;
import com.v38s.models.ProdukData;
import com.v38s.models.ProdukEmoney;
import com.v38s.models.ProdukPulsa;

/**
 * One instance is built per dialog and holds a snapshot of the values shown in it.
 */
public final class ProductConfirmListener
implements View.OnClickListener {

    /**
     * 0 is e-money, 1 is data packages, 2 is PLN, and any other value is phone credit.
     */
    public final int type;
    public final AppCompatActivity activity;
    public final BottomSheetDialog dialog;
    /**
     * Kept as Object so one class can serve all families; the branch for the type casts it back.
     */
    public final Object product;
    /**
     * harga is the final price after the discount has been subtracted (it comes in as
     * finalHargaFinal). diskon is the discount itself, and both are passed on unchanged.
     */
    public final double harga,diskon;
    public final String nomorPelanggan;

    public final String kodePromo;

    public ProductConfirmListener(AppCompatActivity activity,BottomSheetDialog dialog,Object product,double finalHargaFinal,String nomorPelanggan,double diskon,String kodePromo,int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
        this.product = product;
        this.harga = finalHargaFinal;
        this.nomorPelanggan = nomorPelanggan;
        this.diskon =diskon;
        this.kodePromo = kodePromo;

    }

    @Override
    public final void onClick(View view) {

        int type = this.type;
        BottomSheetDialog dialog=this.dialog;


        switch (type) {

            case 1:

                PaketDataActivity paketActivity=(PaketDataActivity) this.activity;
                ProdukData produk=(ProdukData)this.product;

                int dataFlags = PaketDataActivity.DEFAULT_FLAGS;

                paketActivity.getClass();

                // The dialog is dismissed before the sound starts and the next screen opens.
                dialog.dismiss();

                MediaPlayer mediaPlayera = MediaPlayer.create(paketActivity, R.raw.sound_success);
                if (mediaPlayera != null) {
                    mediaPlayera.setOnCompletionListener(new MediaCompletionListener(1));
                    mediaPlayera.start();
                }

                // Data packages use the same process screen as phone credit, told apart only by
                // the "data" category.
                Intent prosesIntent = new Intent(paketActivity, PulsaProses.class);
                prosesIntent.putExtra("produk_kode", produk.getKode());
                prosesIntent.putExtra("produk_nama", produk.getNama());
                prosesIntent.putExtra("harga", this.harga);
                prosesIntent.putExtra("nomor", this.nomorPelanggan);
                prosesIntent.putExtra("kategori", "data");
                prosesIntent.putExtra("diskon", this.diskon);
                // A null promo code is sent as an empty string.
                prosesIntent.putExtra("kode_promo", (String)(this.kodePromo != null ? this.kodePromo : ""));

                paketActivity.startActivity(prosesIntent);

                break;

                case 0:

                EmoneyActivity emoneyActivity=(EmoneyActivity)this.activity;
                ProdukEmoney produkEmoney=(ProdukEmoney)this.product;

                int emoneyFlags=EmoneyActivity.ZERO;
                emoneyActivity.getClass();

                dialog.dismiss();

                MediaPlayer mediaPlayer = MediaPlayer.create(emoneyActivity, R.raw.sound_success);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaCompletionListener(1));
                    mediaPlayer.start();
                }

                Intent intent = new Intent(emoneyActivity, EmoneyProses.class);
                intent.putExtra("produk_kode", produkEmoney.getKode());
                intent.putExtra("produk_nama", produkEmoney.getNama());
                intent.putExtra("harga", this.harga);
                intent.putExtra("nomor", this.nomorPelanggan);
                intent.putExtra("kategori", "E-MONEY");
                intent.putExtra("diskon", this.diskon);
                // This branch passes kodePromo as is, so the extra may be null here, while the
                // data, PLN and phone-credit branches send "" instead.
                intent.putExtra("kode_promo", this.kodePromo);

                emoneyActivity.startActivity(intent);

                break;


            case 2:



                // This PLN branch is reached from PlnPrabayarHandler, which always passes type 2.
                PlnPrabayarActivity plnActivity=(PlnPrabayarActivity) this.activity;
                ProdukPulsa produkPln=(ProdukPulsa)this.product;

                int DEFAULT_ARG=PlnPrabayarActivity.DEFAULT_ARG;
                plnActivity.getClass();


                dialog.dismiss();

                // MediaPlayer.create returns null on failure, and any error is printed so
                // navigation still happens.
                try {
                    MediaPlayer mediaPlayer2 = MediaPlayer.create(plnActivity, R.raw.sound_success);
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setOnCompletionListener(new MediaCompletionListener(1));
                        mediaPlayer2.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This is the only branch that opens PlnProsesActivity, with category "PLN".
                Intent prosesIntentPln = new Intent(plnActivity, PlnProsesActivity.class);
                prosesIntentPln.putExtra("produk_kode", produkPln.getKode());
                prosesIntentPln.putExtra("produk_nama", produkPln.getNama());
                prosesIntentPln.putExtra("harga", this.harga);
                prosesIntentPln.putExtra("nomor", this.nomorPelanggan);
                prosesIntentPln.putExtra("kategori", "PLN");
                prosesIntentPln.putExtra("diskon", this.diskon);
                prosesIntentPln.putExtra("kode_promo", this.kodePromo != null ? this.kodePromo : "");

                plnActivity.startActivity(prosesIntentPln);




                break;




                default:

            // Every type other than 0, 1 and 2 lands here, so the activity has to be a
            // PulsaActivity and the product a ProdukPulsa.
            PulsaActivity pulsaActivity=(PulsaActivity) this.activity;
            ProdukPulsa produkDataPulsa=(ProdukPulsa)this.product;

            int pulsaFlags=PulsaActivity.DEFAULT_FLAGS;
            pulsaActivity.getClass();

                dialog.dismiss();

                MediaPlayer pulsaPlayer = MediaPlayer.create(pulsaActivity, R.raw.sound_success);
                if (pulsaPlayer != null) {
                    pulsaPlayer.setOnCompletionListener(new MediaCompletionListener(1));
                    pulsaPlayer.start();
                }

                // As the last label, the default needs no break.
                Intent intentProses = new Intent(pulsaActivity, PulsaProses.class);
                intentProses.putExtra("produk_kode", produkDataPulsa.getKode());
                intentProses.putExtra("produk_nama", produkDataPulsa.getNama());
                intentProses.putExtra("harga", this.harga);
                intentProses.putExtra("nomor", this.nomorPelanggan);
                intentProses.putExtra("kategori", "PULSA");
                intentProses.putExtra("diskon", this.diskon);
                intentProses.putExtra("kode_promo", this.kodePromo != null ? this.kodePromo : "");

                pulsaActivity.startActivity(intentProses);


        }


    }
}
