/*
 * Requires a stored token and user and closes with a toast if either is missing. Otherwise it
 * requests getPengungkapan through a Retrofit service, and the result goes to a
 * MultiCallbackAdapter that receives this activity.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.v38s.api.PengungkapanService;
import com.v38s.api.RetrofitClient;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import app.ui2.MultiCallbackAdapter;

public class PengungkapanActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public Button confirmButton, cancelButton;
    public CheckBox checkBox;
    public PrefManager prefManager;
    public String token;
    public User currentUser;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        prefManager = PrefManager.getInstance(this);
        token = prefManager.getToken();
        currentUser = prefManager.getUser();

        // Only null is checked here, so an empty token string still passes.
        if (token == null || currentUser == null) {
            Toast.makeText(this, "Sesi tidak valid, silakan login kembali.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // RetrofitClient.getClient takes no context or URL here, unlike the ApiClient used
        // elsewhere.
        PengungkapanService apiService = RetrofitClient.getClient().create(PengungkapanService.class);

        apiService.getPengungkapan(token).enqueue((retrofit2.Callback) new MultiCallbackAdapter(this, 2));
    }
}
