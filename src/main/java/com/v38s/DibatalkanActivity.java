/*
 * Screen for a cancelled account: it sets fixed title and message texts, wires the support button
 * to ActionClickListener and posts pollRunnable to a main-thread Handler at the end of onCreate.
 * onDestroy removes that runnable, and Back is swallowed with a toast.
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

public class DibatalkanActivity extends AppCompatActivity {
    public PrefManager prefManager;
    public TextView titleText, messageText;
    public Button supportButton;
    public static final int defaultFlags = 0;
    
    public Handler handler;
    public ActionRunnable pollRunnable;

    /**
     * super is not called, so Back neither finishes the activity nor pops the stack.
     */
    @Override
    public final void onBackPressed() {
        // Prevent going back
        Toast.makeText(this, "Akun Anda dibatalkan.", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dibatalkan);
        
        prefManager = PrefManager.getInstance(this);
        
        // Initialize views
        titleText = findViewById(R.id.title_text);
        messageText = findViewById(R.id.message_text);
        supportButton = findViewById(R.id.support_button);
        // Set texts
        titleText.setText("Akun Anda Dibatalkan");
        messageText.setText("Akun Anda dibatalkan. Silakan hubungi support untuk informasi lebih lanjut.");
        // Set click listeners
        supportButton.setOnClickListener(new ActionClickListener(this, 6));
        
        // Created in onCreate on the main thread, so the posted runnable runs there.
        handler = new Handler();
        pollRunnable = new ActionRunnable(this, 19);
        
        handler.post(pollRunnable);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the runnable keeps it from running after the screen is destroyed.
        if (handler != null && pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
        }
    }
}
