/*
 * Confirmation screen for a purchase. It reads the product code, name, destination number and
 * amount from the launching intent, shows them, and hands the confirm tap to an
 * ActionClickListener. A stored token must exist first; without one the screen closes before any
 * label is filled or the button is wired.
 */
package com.v38s;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.utils.PrefManager;

public class ProsesTari extends AppCompatActivity {

    public TextView fromText;
    public TextView codeText;
    public TextView destinationText;
    public TextView nominalText;
    public TextView statusText;

    public Button confirmButton;
    public View progressContainer;

    /**
     * The token and intent values are kept in public fields, all assigned in onCreate before the
     * confirm listener is attached.
     */
    public String authToken;
    public String productCode;
    public String productName;
    public String phoneNumber;
    public String amount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proses_tari);

        // ========================================
        // BIND VIEW
        // ========================================
        fromText = findViewById(R.id.fromText);
        codeText = findViewById(R.id.codeText);
        destinationText = findViewById(R.id.destinationText);
        nominalText = findViewById(R.id.nominalText);
        statusText = findViewById(R.id.statusText);

        confirmButton = findViewById(R.id.confirmButton);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressContainer = findViewById(R.id.progressContainer);

        // ========================================
        // GET INTENT EXTRA
        // ========================================
        productCode = getIntent().getStringExtra("kode");
        productName = getIntent().getStringExtra("nama");
        phoneNumber = getIntent().getStringExtra("nomor");
        amount = getIntent().getStringExtra("nominal");

        // ========================================
        // GET TOKEN
        // ========================================
        PrefManager prefs = PrefManager.getInstance(this);
        authToken = prefs.getToken();

        // ========================================
        // VALIDASI TOKEN
        // ========================================
        if (authToken == null || authToken.isEmpty()) {

            Toast.makeText(
                    this,
                    "Token tidak ditemukan, silakan login ulang",
                    Toast.LENGTH_LONG
            ).show();

            // finish followed by return skips the labels and the listener, so the button never
            // acts without a token.
            finish();
            return;
        }

        // ========================================
        // SET DATA
        // ========================================
        fromText.setText("Dari: " + productName);
        codeText.setText("Kode: " + productCode);
        destinationText.setText("Nomor Tujuan: " + phoneNumber);
        // The amount is shown exactly as passed, with no number formatting; for example "10000"
        // shows "Nominal: Rp 10000".
        nominalText.setText("Nominal: Rp " + amount);

        // ========================================
        // BUTTON CONFIRM
        // ========================================
        confirmButton.setOnClickListener(new ActionClickListener(this, 15));
    }
}
