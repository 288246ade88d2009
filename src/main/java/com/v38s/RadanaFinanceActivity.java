/*
 * Shows the shared coming-soon layout and labels it with the feature name RadanaFinance; nothing
 * else happens on this screen.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class RadanaFinanceActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        TextView name = findViewById(R.id.nameFitur);
        name.setText("RadanaFinance");
    }
}
