/*
 * Sets up the QRIS screen. It requires a stored login, loads a server page into a WebView and
 * fetches the user's transfer mode in the background. PrefManager supplies the token and user; if
 * either is missing, the activity closes before any network work starts. Scan and cancel taps, the
 * scan result, and both outcomes of the mode request are handed to listener classes that receive
 * this activity, so they read and write the public fields declared here.
 */
package com.v38s;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import network.VolleyManager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import app.ui2.QrisClickListener;
import app.ui2.ApiCallbackListener;

public class QrisActivity extends AppCompatActivity {

    public WebView webView;
    public Button btnCancel;
    public CardView cardResult;
    public TextView tvName, tvAmount, tvStatus;
    public EditText etAmount;

    public static final int DEFAULT_TAB = 0;
    public int transferMode = 0;
    public int userId = 0;
    public String token = "";

    public double amount = 0.0;
    public Button btnScan;

    /**
     * Registered as a field initializer so that registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. The scan result goes to the code-0 callback.
     */
    public final ActivityResultLauncher<Intent> scanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ApiCallbackListener(this, 0));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qris);

        //bind UI
        webView = findViewById(R.id.webView_qr);
        btnScan = findViewById(R.id.btnScan);
        btnCancel = findViewById(R.id.dialogQris_btnBatal);
        cardResult = findViewById(R.id.cardResult);
        ImageView imgFoto = findViewById(R.id.imgFoto);
        tvName = findViewById(R.id.tvName);
        tvAmount = findViewById(R.id.tvAmount);
        tvStatus = findViewById(R.id.tvStatus);
        etAmount = findViewById(R.id.etAmount);

        cardResult.setVisibility(View.GONE);

        //get token & user
        PrefManager pref = PrefManager.getInstance(this);
        token = pref.getToken();
        User user = pref.getUser();
        // A missing user leaves userId at 0, so the check below treats it the same as an absent
        // token.
        if (user != null) userId = user.getId();
        if (userId == 0 || token == null || token.isEmpty()) {
            Toast.makeText(this, "⚠️ Sesi login habis, silakan login ulang", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //setup WebView
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/inti/get_user_from_qr.php?token=" + token;
        webView.loadUrl(url);

        String getModeUrl = com.v38s.api.BackendConfig.baseUrl() + "users/api/inti/transfer_saldo.php?json=1&token=" + token;
        // Volley's StringRequest takes a success listener and then an error listener. Code 1
        // therefore receives the response body and code 2 receives the failure. The request runs
        // on Volley's queue, not the UI thread.
        StringRequest getModeRequest = new StringRequest(
          Request.Method.GET, getModeUrl, new ApiCallbackListener(this, 1), new ApiCallbackListener(this, 2));
        VolleyManager.getInstance(this).add(getModeRequest);


        //events
        btnScan.setOnClickListener(new QrisClickListener(this, 0));
        btnCancel.setOnClickListener(new QrisClickListener(this, 1));
    }

}
