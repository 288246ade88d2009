/*
 * Shows the acc_activity layout with its result text set to the fixed label "AccFinance"; it reads
 * no input and keeps no state.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AccActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Selalu panggil implementasi superclass di awal
        setContentView(R.layout.acc_activity);

        TextView resultText = findViewById(R.id.resultText);
        resultText.setText("AccFinance");
    }
}
