/*
 * Builds a bank-transfer form that shows the bank named in the launching Intent's "bankName"
 * extra. It wires the toolbar, four option buttons, the amount field and the submit button to
 * listener objects from app.ui2. Each listener gets this activity and an integer code (0 for
 * toolbar navigation, 1 to 4 for the option buttons, 5 for submit), and that code picks the action
 * inside the listener. The widgets are kept in public fields, which the listeners can reach
 * through the activity reference they hold.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui2.CurrencyFormatWatcher;
import app.ui2.TransferClickListener;

public class PerbankanTrf extends AppCompatActivity {

    // Variabel UI
    public TextView transferToText;
    public EditText amountInput;
    public Button submitButton;
    public Button optionOneButton;
    public Button optionTwoButton;
    public Button optionThreeButton;
    public Button optionFourButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_perbankan_trf);

        // ================= SETUP TOOLBAR =================
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Listener untuk tombol "Kembali" di Toolbar
        toolbar.setNavigationOnClickListener(new TransferClickListener(this, 0));

        // ================= INISIALISASI WIDGET =================
        transferToText = findViewById(R.id.info_perbankan_trf_transfer);
        // destinationInput stays a local and gets no listener here. Only amountInput is kept as a
        // field.
        EditText destinationInput = findViewById(R.id.input_perbankan_trf_nomor_tujuan);
        // The amount field is the view with id input_perbankan_trf_nomor_rekening. It is the only
        // input that gets a text watcher (CurrencyFormatWatcher, code 1).
        amountInput = findViewById(R.id.input_perbankan_trf_nomor_rekening);
        submitButton = findViewById(R.id.option_perbankan_trf_submit);
        optionOneButton = findViewById(R.id.option_perbankan_trf_one_pencairan_dana);
        optionTwoButton = findViewById(R.id.option_perbankan_trf_two);
        optionThreeButton = findViewById(R.id.option_perbankan_trf_three);
        optionFourButton = findViewById(R.id.option_perbankan_trf_four);

        // Mengambil nama bank dari intent
        String bankName = getIntent().getStringExtra("bankName");
        // getStringExtra returns null when the extra is missing, so this branch keeps the label
        // from reading "Transfer ke: null".
        if (bankName != null) {
            transferToText.setText("Transfer ke: " + bankName);
        } else {
            transferToText.setText("Transfer ke: Bank Tidak Dikenal");
        }

        // SETUP FUNGSI TOMBOL-TOMBOL OPSI
        optionOneButton.setOnClickListener(new TransferClickListener(this, 1));
        // The codes 1 to 4 line up with the four option buttons in order, so the code alone tells
        // the shared listener class which button was tapped.
        optionTwoButton.setOnClickListener(new TransferClickListener(this, 2));
        optionThreeButton.setOnClickListener(new TransferClickListener(this, 3));
        optionFourButton.setOnClickListener(new TransferClickListener(this, 4));

        // Listener perubahan teks input
        amountInput.addTextChangedListener(new CurrencyFormatWatcher(this, 1));

        // AKSI TOMBOL LANJUTKAN
        submitButton.setOnClickListener(new TransferClickListener(this, 5));
    }
}
