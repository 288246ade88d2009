/*
 * Shows the shared report layout with its title set to "NscFinance"; nothing else is loaded.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NscFinanceActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("NscFinance");
    }
}
