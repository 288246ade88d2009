/*
 * Shows the PIN reset screen. The input stored as etWhatsappNumber comes from the etNewPin view,
 * and the submit tap is handed to ActionClickListener with code 18 along with this activity.
 */
package com.v38s;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.utils.PrefManager;

public class ResetPinActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;


    public EditText etWhatsappNumber;
    public PrefManager prefManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);

        prefManager = PrefManager.getInstance(this);

        etWhatsappNumber = findViewById(R.id.etNewPin);
        Button btnResetSubmit = findViewById(R.id.btnResetPinSubmit);

        btnResetSubmit.setOnClickListener(new ActionClickListener(this, 18));

    }
}
