/*
 * Balance conversion screen that checks the stored session before any UI is built. onCreate loads
 * the token and user from PrefManager, sends anyone missing either back to MainActivity, and
 * otherwise enqueues getPengungkapanStatus with an ObjectAdapter. The layout is set only when the
 * static initViews runs, and swipe-to-refresh runs it again. initViews inflates the layout, wires
 * the back and submit listeners, shows the user's name and starts the balance and
 * getDepositoOptions requests. setLoading toggles the form while requests are in flight.
 */
package com.v38s;

import app.net.ObjectAdapter;

import app.callbacks.ResponseHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.v38s.api.ApiService;
import com.v38s.api.RetrofitClient;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import app.ui2.ConvertClickListener;

import loaders.BannerLoader;

/**
 * Activity for converting balance
 */
public class ConvertActivity extends AppCompatActivity {
    // Views
    public EditText amountInput, noteInput;
    public Button submitButton;
    public LinearLayout formLayout;
    public TextView headerText, nameText;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    
    // API & Data
    public ApiService apiService;
    public String token;
    public User user;
    public PrefManager prefManager;

    /**
     * -1 marks that nothing is selected; initViews resets this and selectedCard on each run,
     * including refreshes.
     */
    public int selectedDepositoId = -1;
    public MaterialCardView selectedCard = null;
    /**
     * Static, so its value is shared by all instances and outlives recreation of the activity
     * within the same process.
     */
    public static int selectionMode = 0;
    public static final int DEFAULT_ARG = 0;

    /**
     * Back always opens a fresh DashboardActivity in a cleared task instead of popping the back
     * stack.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize shared preferences and API service
        prefManager = PrefManager.getInstance(this);
        apiService = RetrofitClient.getClient().create(ApiService.class);
        token = prefManager.getToken();
        user = prefManager.getUser();
        
        // Check if user is logged in
        if (TextUtils.isEmpty(token) || user == null) {
            // Reached when the token is null or empty or no user is stored; the screen ends before
            // any request is sent.
            Toast.makeText(this, "Sesi tidak valid, silakan login kembali.", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        
        // Check disclosure status
        apiService.getPengungkapanStatus(user.getId(), token)
            .enqueue(new ObjectAdapter(this, 27));
    }

    /**
     * Calling setContentView again on a refresh replaces the whole view tree, so each view field
     * is looked up afresh and the old selection is dropped.
     */
    public static void initViews(ConvertActivity activity) {
        // Setup UI
        activity.setContentView(R.layout.activity_konversi);
        activity.selectedDepositoId = -1;
        activity.selectedCard = null;
        activity.amountInput = activity.findViewById(R.id.amount_input);
        activity.noteInput = activity.findViewById(R.id.note_input);
        activity.submitButton = activity.findViewById(R.id.btn_convert);
        activity.formLayout = activity.findViewById(R.id.form_konversi_layout);
        activity.headerText = activity.findViewById(R.id.header_text);
        activity.nameText = activity.findViewById(R.id.user_name_text);
        activity.refreshLayout = activity.findViewById(R.id.swipe_refresh_layout);
        activity.loadingBar = activity.findViewById(R.id.loading_bar);
        
        // Set click listeners
        activity.findViewById(R.id.btn_back).setOnClickListener(new ConvertClickListener(activity, 0));
        activity.submitButton.setOnClickListener(new ConvertClickListener(activity, 1));
        
        // Set user info
        User user = activity.user;
        // The last name is appended with a space only when it is non-empty, e.g. "First" and
        // "Last" give "First Last", while an empty last name leaves "First".
        String fullName = user.getNamaDepan();
        if (!TextUtils.isEmpty(user.getNamaBelakang())) {
            fullName += " " + user.getNamaBelakang();
        }
        activity.nameText.setText(fullName);
        
        // Load user balance
        activity.loadBalance();

        // Loading is switched on before getDepositoOptions is enqueued, and its BannerLoader
        // callback receives this activity.
        if (!TextUtils.isEmpty(activity.token)) {
            activity.setLoading(true);
            activity.apiService.getDepositoOptions(activity.token).enqueue(new BannerLoader(activity, 28));
        }

        // Setup swipe refresh
        activity.refreshLayout.setOnRefreshListener(() -> initViews(activity));
    }
    
    /**
     * Returns without a request when the token is empty; otherwise the result goes to a
     * ResponseHandler holding this activity.
     */
    public final void loadBalance() {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        
        // Dapatkan saldo user
        apiService.getUserSaldo(token)
            .enqueue(new ResponseHandler(this, 27));
    }
    
    /**
     * Uses views found by initViews, so it must not run before that. When idle the bar is GONE
     * rather than INVISIBLE, so it takes no space, and submit and both inputs are disabled while
     * loading.
     */
    public final void setLoading(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!loading);
        amountInput.setEnabled(!loading);
        noteInput.setEnabled(!loading);
        formLayout.setEnabled(!loading);
    }
}
