/*
 * Holds the user on a waiting screen while the account is inactive. onCreate shows a fixed status
 * message, wires the contact button and posts pollRunnable at once. The runnable is removed only
 * in onDestroy, and back presses only show a toast.
 */
package com.v38s;

import app.dispatch.ActionRunnable;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.utils.PrefManager;

public class BelumActiveActivity extends AppCompatActivity {

    public PrefManager prefManager;
    public Handler handler;
    public ActionRunnable pollRunnable;
    public TextView statusText;
    public Button btnWhatsapp;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belum_active);

        prefManager = PrefManager.getInstance(this);

        statusText = findViewById(R.id.tvStatusMessage);
        btnWhatsapp = findViewById(R.id.btnTelegramAdmin);

        statusText.setText("Status akun Anda belum aktif. Silakan tunggu sampai akun diaktifkan.");

        btnWhatsapp.setOnClickListener(new ActionClickListener(this, 5));

        // Inisialisasi handler
        handler = new Handler();
        pollRunnable = new ActionRunnable(this, 16);
        // post queues the runnable for the next main-loop pass with no delay. It is cancelled only
        // in onDestroy, not in onPause, so it may still run while the screen is in the background.
        handler.post(pollRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null && pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * super is not called, so a back press neither finishes the activity nor leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        // Tombol back di-nonaktifkan
        Toast.makeText(this, "Akun Anda belum aktif.", Toast.LENGTH_SHORT).show();
    }
}
