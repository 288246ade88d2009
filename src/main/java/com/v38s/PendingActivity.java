/*
 * Holding screen for an account awaiting activation. It shows fixed text and a support button, and
 * the back button only shows a toast. On creation it posts a refresh task, an ActionRunnable that
 * receives this activity, to a Handler. onDestroy removes that task from the handler so it is not
 * run after the screen is gone.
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

public class PendingActivity extends AppCompatActivity {

    public PrefManager prefManager;

    public TextView titleText, messageText;
    public Button supportButton;
    public static final int DEFAULT_VALUE = 0;

    // Handler & Runnable
    public Handler pendingHandler;
    public ActionRunnable refreshRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending);

        prefManager = PrefManager.getInstance(this);

        titleText = findViewById(R.id.titleText);
        messageText = findViewById(R.id.messageText);
        supportButton = findViewById(R.id.supportButton);

        // Set teks default
        titleText.setText("Status Akun Pending");
        messageText.setText("Akun Anda saat ini sedang pending. Mohon tunggu hingga proses aktivasi selesai. Jika memerlukan bantuan, silakan hubungi support.");

        // Klik tombol bantuan
        supportButton.setOnClickListener(new ActionClickListener(this, 13));

        // === Auto Refresh ===
        pendingHandler = new Handler();
        refreshRunnable = new ActionRunnable(this, 20);

        // Mulai refresh
        pendingHandler.post(refreshRunnable);
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so pressing back never leaves this screen; it only shows the toast.
        Toast.makeText(this, "Akun Anda sedang pending.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hentikan handler agar tidak bocor
        if (pendingHandler != null && refreshRunnable != null) {
            pendingHandler.removeCallbacks(refreshRunnable);
        }
    }
}
