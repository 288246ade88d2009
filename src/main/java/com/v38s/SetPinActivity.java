/*
 * Sets up the PIN entry screen: the layout, the shared PrefManager, a Volley request queue and the
 * two PIN fields. Button handling is delegated to ActionClickListener with code 21. Its inputs and
 * queue are public fields that other classes can reach.
 */
package com.v38s;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionClickListener;

import com.v38s.utils.PrefManager;

public class SetPinActivity extends AppCompatActivity {

    // Grup Konstanta
    public static final int INITIAL_VALUE = 0;

    // Grup Variabel Instance Publik
    public PrefManager prefManager;
    public EditText pinInput;
    public RequestQueue requestQueue;
    public EditText confirmPinInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_set_pin);
        this.prefManager = PrefManager.getInstance(this);
        // Volley.newRequestQueue creates and starts a new queue for each activity instance.
        this.requestQueue = Volley.newRequestQueue(this);

        this.pinInput = this.findViewById(R.id.etPin);
        this.confirmPinInput = this.findViewById(R.id.etConfirmPin);
        Button btnLanjut = this.findViewById(R.id.btnLanjut);
        btnLanjut.setOnClickListener(new ActionClickListener(this, 21));
    }
}
