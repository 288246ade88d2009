/*
 * Placeholder screen that shows the shared generic layout with its title set to WomFinance, and
 * has no other behaviour.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WomFinanceActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        TextView title = findViewById(R.id.tvTitle);
        title.setText("WomFinance");
    }
}
