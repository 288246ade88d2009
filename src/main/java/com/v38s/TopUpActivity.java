/*
 * A top-up amount screen. The back button gets TopUpClickListener code 0, each of the six preset
 * amount views code 2, and the continue button code 1. The amount field gets an AmountTextWatcher.
 * Each activity instance creates its own OkHttpClient.
 */
package com.v38s;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import app.ui2.TopUpClickListener;
import app.ui2.AmountTextWatcher;

import okhttp3.OkHttpClient;

public class TopUpActivity extends AppCompatActivity {

    // Grup Variabel Instance Final
    public final OkHttpClient httpClient = new OkHttpClient();

    public EditText amountInput;
    public MaterialButton continueButton;
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_top_up);

        View backButton = this.findViewById(R.id.backButton); backButton.setOnClickListener(new TopUpClickListener(this, 0));
        this.amountInput = this.findViewById(R.id.amountInput);
        this.continueButton = this.findViewById(R.id.continueButton);

        int[] presetAmountIds = {R.id.presetAmount1, R.id.presetAmount2, R.id.presetAmount3, R.id.presetAmount4, R.id.presetAmount5, R.id.presetAmount6};

        // The bound 6 equals the length of presetAmountIds. A longer array would leave its extra
        // ids unwired, and a shorter one would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            TextView presetAmount = this.findViewById(presetAmountIds[i]);
            presetAmount.setOnClickListener(new TopUpClickListener(this, 2));
        }

        this.amountInput.addTextChangedListener(new AmountTextWatcher(this, this.amountInput));
        this.continueButton.setText("Lanjutkan");
        this.continueButton.setOnClickListener(new TopUpClickListener(this, 1));
    }
}
