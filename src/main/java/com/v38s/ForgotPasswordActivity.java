/*
 * Inflates the forgot-password layout and keeps its number field, submit button and progress bar
 * in public fields, where other classes can reach them.
 */
package com.v38s;

import app.dispatch.ClickActionListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Takes a WhatsApp number; a click on btn_verify is handled by ClickActionListener with action code
 * 3.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    public EditText whatsappEditText;
    public Button submitButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // The WhatsApp number field is the view with id R.id.email.
        whatsappEditText = findViewById(R.id.email);
        submitButton = findViewById(R.id.btn_verify);
        progressBar = findViewById(R.id.loading);

        submitButton.setOnClickListener(new ClickActionListener(this, 3));
    }
}
