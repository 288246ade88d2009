/*
 * Lists game products. onCreate finishes at once when no token is stored. Otherwise it binds the
 * views and shows gameItems through a ContentAdapter. It gives the toolbar and the submit button
 * GameNavClickListener instances with codes 0 and 1, and gives the chip group a
 * GamePromoResultHandler. Last it requests the games category over HTTP; the asynchronous reply
 * goes to a MultiTypeHolder with code 0.
 */
package com.v38s;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.v38s.utils.PrefManager;

import app.ui2.GamePromoResultHandler;
import app.ui2.GameNavClickListener;
import app.ui2.MultiTypeHolder;
import app.ui2.ContentAdapter;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GameActivity extends AppCompatActivity {

    public RecyclerView gameList;
    public ContentAdapter gameAdapter;
    /**
     * Raw ArrayLists, so they accept any element type. gameItems is the list given to the adapter
     * and, being final, always stays that same instance.
     */
    public final ArrayList allGames = new ArrayList<>(), gameItems = new ArrayList<>();
    public final OkHttpClient httpClient = new OkHttpClient();
    public EditText usernameField, promoInput;
    public Button submitButton;
    public double promoDiscount = 0;
    public String selectedPromoCode = "";
    public String token = "";

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is STARTED.
     */
    public final ActivityResultLauncher<android.content.Intent> pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamePromoResultHandler(this));

    public static final int ZERO = 0, EMPTY_CONSTANT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        Toolbar toolbar = findViewById(R.id.toolbar_game);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Game");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new GameNavClickListener(this, 0));

        token = PrefManager.getInstance(this).getToken();
        // An empty or null token ends the activity before any view or adapter is set up.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token tidak tersedia! Silakan login ulang.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Inisialisasi Views
        usernameField = findViewById(R.id.SearchField);
        promoInput = findViewById(R.id.PromoField);
        submitButton = findViewById(R.id.SubmitButton);
        gameList = findViewById(R.id.ProviderRecyclerView);

        // Setup RecyclerView untuk Game
        gameList.setLayoutManager(new LinearLayoutManager(this));
        gameAdapter = new ContentAdapter(gameItems, new GamePromoResultHandler(this), 5);
        gameList.setAdapter(gameAdapter);

        submitButton.setOnClickListener(new GameNavClickListener(this, 1));

        ChipGroup gameChipGroup = findViewById(R.id.chipFilter);
        // Each new GamePromoResultHandler is a separate instance: the launcher, the adapter and
        // the chip group each hold their own.
        gameChipGroup.setOnCheckedChangeListener(new GamePromoResultHandler(this));

        // Muat data produk dari API
        String apiUrl = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/get_games.php?token=" + token + "&kategori=games";
        // The token and category go in the query string of a GET request. enqueue returns at once,
        // and the reply arrives on an OkHttp worker thread.
        Request request = new Request.Builder().url(apiUrl).build();
        httpClient.newCall(request).enqueue(new MultiTypeHolder(this, ZERO));
    }
}
