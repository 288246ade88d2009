/*
 * Shows a summary of a postpaid internet order built from Intent extras and sets up the pay
 * button. The caller must supply the extras; missing int extras fall back to 0.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionClickListener;

import java.text.DecimalFormat;

public class MyRepProses extends AppCompatActivity {

    public TextView priceText;
    public Button payButton;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rep_proses);

        priceText = findViewById(R.id.priceText);
        payButton = findViewById(R.id.payButton);

        // Ambil data dari Intent
        int produkId = getIntent().getIntExtra("produk_id", 0);
        String produkKode = getIntent().getStringExtra("produk_kode");
        String produkNama = getIntent().getStringExtra("produk_nama");
        int adminFee = getIntent().getIntExtra("admin", 0);
        String noPelanggan = getIntent().getStringExtra("no_pelanggan");
        String kodePromo = getIntent().getStringExtra("kode_promo");

        // Format harga
        DecimalFormat formatter = new DecimalFormat("#,###");

        // Build text
        String detailText =
                "No. Pelanggan: " + noPelanggan + "\n" +
                        "Kode Promo: " + (kodePromo.isEmpty() ? "-" : kodePromo) + "\n" +
                        "Produk: " + produkNama + "\n" +
                        "Kode: " + produkKode + "\n" +
                        "Admin: Rp " + formatter.format(adminFee) + "\n" +
                        "TOTAL: Rp " + formatter.format(adminFee);

        priceText.setText(detailText);

        // Tombol bayar
        payButton.setOnClickListener(new ActionClickListener(this, 11));
    }
}
