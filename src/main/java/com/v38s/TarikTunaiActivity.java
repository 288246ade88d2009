/*
 * A cash withdrawal form. The product code and name come from the "kode" and "nama" intent extras.
 * With a token, it binds the views, shows the product, and gives the four option buttons
 * TarikTunaiClickListener codes 0 to 3 and the confirm button code 4. With a null or empty token,
 * it shows a toast and finishes before any view is bound.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.text.TextHelper;


import com.v38s.utils.PrefManager;

import app.ui2.TarikTunaiClickListener;

public class TarikTunaiActivity extends AppCompatActivity {

    // Grup Variabel Instance Publik
    public TextView productLabel;
    public TextView summaryText;
    public String productCode;
    public EditText destinationInput;
    public Button confirmButton;
    public Button option1Button;
    public Button option2Button;
    public Button option3Button;
    public Button option4Button;
    public EditText nominalInput;
    public String productName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_tarik_tunai);
        // getStringExtra returns null when the extra is missing, and string concatenation then
        // shows "Produk: null".
        this.productCode = this.getIntent().getStringExtra("kode");
        this.productName = this.getIntent().getStringExtra("nama");
        String token = PrefManager.getInstance(this).getToken();
        if (token != null && !token.isEmpty()) {
            this.productLabel = this.findViewById(R.id.productLabel);
            this.summaryText = this.findViewById(R.id.summaryText);
            this.destinationInput = this.findViewById(R.id.tarikTunaiDestinationInput);
            this.nominalInput = this.findViewById(R.id.nominalInput);
            this.confirmButton = this.findViewById(R.id.confirmButton);
            this.option1Button = this.findViewById(R.id.option1Button);
            this.option2Button = this.findViewById(R.id.option2Button);
            this.option3Button = this.findViewById(R.id.option3Button);
            this.option4Button = this.findViewById(R.id.option4Button);
            this.productLabel.setText("Produk: " + this.productName);
            // Called only after every view is bound, since updateSummary reads nominalInput and
            // writes summaryText. The nominal field starts out empty, so only the product line
            // shows.
            this.updateSummary();
            this.option1Button.setOnClickListener(new TarikTunaiClickListener(this, 0));
            this.option2Button.setOnClickListener(new TarikTunaiClickListener(this, 1));
            this.option3Button.setOnClickListener(new TarikTunaiClickListener(this, 2));
            this.option4Button.setOnClickListener(new TarikTunaiClickListener(this, 3));
            this.confirmButton.setOnClickListener(new TarikTunaiClickListener(this, 4));
        } else {
            Toast.makeText(this, "Token tidak ditemukan, silakan login ulang", Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

    /**
     * Rebuilds the whole summary from scratch on each call, so repeated calls never stack lines.
     * The nominal part is added only when the field's text is non-empty. This must not be called
     * in the no-token path, where the views are still null.
     */
    public final void updateSummary() {
        String nominal = TextHelper.textOf(this.nominalInput);
        String summary = "Produk: " + this.productName;
        if (!nominal.isEmpty()) {
            summary = TextHelper.concat(summary, "\nNominal: Rp ", nominal);
        }

        this.summaryText.setText(summary);
    }
}
