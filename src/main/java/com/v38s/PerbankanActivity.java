/*
 * Amount entry screen. It fills a row with one button per preset amount and formats the amount
 * field while the user types. Back and pay clicks go to PerbankanClickListener, which receives
 * this activity.
 */
package com.v38s;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui2.ActionClickListener;
import app.ui2.PerbankanClickListener;
import app.ui2.CurrencyFormatWatcher;

import java.text.NumberFormat;
import java.util.Locale;

public class PerbankanActivity extends AppCompatActivity {

    public EditText amountInput;
    public Button btnPay;
    public LinearLayout presetContainer;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Whole-rupiah amounts. Their order here is the left-to-right order of the preset buttons.
     */
    public final long[] presetAmounts = {100000, 300000, 500000, 1000000};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perbankan);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new PerbankanClickListener(this, 0));

        // Init views
        amountInput = findViewById(R.id.etAmount);
        btnPay = findViewById(R.id.btnPay);
        presetContainer = findViewById(R.id.presetContainer);

        // Generate preset buttons
        for (long amount : presetAmounts) {
            Button preset = new Button(this);
            // The Indonesian locale groups thousands with dots, so 100000 shows as "Rp 100.000"
            // and 1000000 as "Rp 1.000.000".
            preset.setText("Rp " + NumberFormat.getInstance(new Locale("id", "ID")).format(amount));
            // A width of 0 with weight 1 gives each of the four buttons an equal share of the row.
            preset.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            preset.setOnClickListener(new ActionClickListener(2, this, preset));
            presetContainer.addView(preset);
        }

        // Format input saat diketik
        amountInput.addTextChangedListener(new CurrencyFormatWatcher(this, 0));


        // Tombol bayar
        btnPay.setOnClickListener(new PerbankanClickListener(this, 1));

    }
}
