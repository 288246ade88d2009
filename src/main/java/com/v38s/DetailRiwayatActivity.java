/*
 * Shows one transaction passed in the launching Intent under "data_item" as a Serializable
 * DataItem. Its fields fill the labelled TextViews, and the back and share buttons both use
 * DetailRiwayatShareListener. When the extra is missing, the views keep their layout text.
 */
package com.v38s;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.models.DataItem;

import app.ui2.DetailRiwayatShareListener;

public class DetailRiwayatActivity extends AppCompatActivity {
    public ImageButton backButton, shareButton;
    public static final int defaultFlags = 0;
    public LinearLayout detailLayout;
    public TextView codeText, typeText, dateText, amountText, discountText, taxText, statusText, snText, totalText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_riwayat);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        detailLayout = findViewById(R.id.detailLayout);
        codeText = findViewById(R.id.codeText);
        typeText = findViewById(R.id.typeText);
        dateText = findViewById(R.id.dateText);
        amountText = findViewById(R.id.amountText);
        discountText = findViewById(R.id.discountText);
        taxText = findViewById(R.id.taxText);
        statusText = findViewById(R.id.statusText);
        snText = findViewById(R.id.snText);
        totalText = findViewById(R.id.totalText);
        
        backButton.setOnClickListener(new DetailRiwayatShareListener(this, 0));
        shareButton.setOnClickListener(new DetailRiwayatShareListener(this, 1));
        
        // Ambil data dari Intent
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, which the check below
        // handles.
        DataItem trx = (DataItem) intent.getSerializableExtra("data_item");
        
        // Tampilkan data
        if (trx != null) {
            codeText.setText(trx.getKodeTransaksi());
            typeText.setText(trx.getJenisTransaksi());
            dateText.setText(trx.getTanggal());
            amountText.setText(formatRupiah(trx.getJumlah()));
            // Zero or negative discount and tax show "-"; a positive discount is prefixed with "-
            // ".
            discountText.setText(trx.getDiskon() > 0 ? "- " + formatRupiah(trx.getDiskon()) : "-");
            taxText.setText(trx.getPpn() > 0 ? formatRupiah(trx.getPpn()) : "-");
            statusText.setText(trx.getStatus());
            // A null serial number shows "-".
            snText.setText(trx.getSn() != null ? trx.getSn() : "-");
            // Total is amount minus discount plus tax, e.g. 100000 - 5000 + 1000 = 96000, shown as
            // "Rp 96.000".
            double subtotal = trx.getJumlah() - trx.getDiskon();
            double total = subtotal + trx.getPpn();
            totalText.setText(formatRupiah(total));
        }
    }

    public static String formatRupiah(double nominal) {
        // The cast to long drops any fraction toward zero, e.g. 1234.9 becomes 1234. %,d groups
        // with the default locale's separator, and commas are turned into dots, so a
        // comma-grouping locale gives "Rp 1.234".
        return String.format("Rp %,d", (long) nominal).replace(",", ".");
    }
}
