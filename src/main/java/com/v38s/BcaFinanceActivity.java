/*
 * Reuses the acc_activity layout and sets its result text to the fixed label "BcaFinance"; it
 * keeps no state.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BcaFinanceActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_activity);

        TextView resultText = findViewById(R.id.resultText);
        resultText.setText("BcaFinance");
    }

}
