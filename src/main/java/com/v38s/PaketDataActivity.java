/*
 * Mobile data package screen. It downloads the whole product catalogue into allProducts and shows
 * one brand at a time in filteredProducts, sorted by price. The operator buttons, the phone
 * field's end icon, the check and buy buttons and swipe refresh each get a listener built around
 * this activity with its own code. Two activity result launchers route a picked contact and a
 * chosen promo back through PaketDataResultHandler. The catalogue request goes through OkHttp with
 * the session token in the URL, and its callback also receives this activity.
 */
package com.v38s;

import app.net.MultiplexCallback;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.v38s.models.ProdukData;
import com.v38s.utils.PrefManager;

import app.ui2.PriceToDoubleFunction;
import app.ui2.PaketDataClickListener;
import app.ui2.PaketDataResultHandler;
import app.ui2.ContentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PaketDataActivity extends AppCompatActivity {

    public EditText phoneInput, promoInput;
    public Button checkButton, buyButton;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The full catalogue as downloaded. filterByBrand reads it but never modifies it.
     */
    public final ArrayList<ProdukData> allProducts = new ArrayList<>();
    /**
     * The adapter holds this list object, so it is changed in place with clear and add; assigning
     * a new list would leave the adapter on the old one.
     */
    public final ArrayList<ProdukData> filteredProducts = new ArrayList<>();

    /**
     * Uses OkHttp's defaults, including 10-second connect, read and write timeouts.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    public double promoDiscount = 0;
    public String promoCode = "";
    public String token = "";
    public static final int DEFAULT_VALUE = 0, DEFAULT_FLAGS = 0;

    /**
     * registerForActivityResult must run before the activity reaches STARTED. Initializing the
     * launchers as fields meets that rule.
     */
    public final ActivityResultLauncher<android.content.Intent> contactPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PaketDataResultHandler(this, 1));

    public final ActivityResultLauncher<android.content.Intent> promoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PaketDataResultHandler(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paket_data);

        Toolbar toolbar = findViewById(R.id.toolbarPaketData);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Paket Data");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new PaketDataClickListener(this, 0));

        token = PrefManager.getInstance(this).getToken();
        // A null or empty token finishes the screen before any view is bound or any listener is
        // set, so nothing below runs.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token tidak tersedia! Silakan login ulang.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        phoneInput = findViewById(R.id.phoneInput);
        promoInput = findViewById(R.id.promoInput);
        checkButton = findViewById(R.id.checkButton);
        buyButton = findViewById(R.id.buyButton);
        recyclerView = findViewById(R.id.recyclerViewPaket);
        swipeRefresh = findViewById(R.id.swipeRefreshPaket);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContentAdapter(filteredProducts, new PaketDataResultHandler(this, 0), 8);
        recyclerView.setAdapter(adapter);

        TextInputLayout phoneInputLayout = findViewById(R.id.phoneInputLayout);
        phoneInputLayout.setEndIconOnClickListener(new PaketDataClickListener(this, 4));

        checkButton.setOnClickListener(new PaketDataClickListener(this, 5));
        buyButton.setOnClickListener(new PaketDataClickListener(this, 6));
        swipeRefresh.setOnRefreshListener(new PaketDataResultHandler(this, 3));

        findViewById(R.id.btn3).setOnClickListener(new PaketDataClickListener(this, 7));
        findViewById(R.id.btnTelkomsel).setOnClickListener(new PaketDataClickListener(this, 8));
        findViewById(R.id.btnSmartfren).setOnClickListener(new PaketDataClickListener(this, 9));
        findViewById(R.id.btnXL).setOnClickListener(new PaketDataClickListener(this, 1));
        findViewById(R.id.btnAxis).setOnClickListener(new PaketDataClickListener(this, 2));
        findViewById(R.id.btnIndosat).setOnClickListener(new PaketDataClickListener(this, 3));

        fetchProducts();
    }

    /**
     * Brand matching is exact but ignores case, so "xl" matches "XL". An unknown brand leaves the
     * list empty.
     */
    public final void filterByBrand(String brandName) {
        filteredProducts.clear();
        for (ProdukData p : allProducts) {
            if (p.getBrand().equalsIgnoreCase(brandName)) filteredProducts.add(p);
        }
        // Sorts by ascending price as computed by PriceToDoubleFunction. Collections.sort is
        // stable, so equal prices keep their catalogue order.
        Collections.sort(filteredProducts, Comparator.comparingDouble(new PriceToDoubleFunction(1)));
        // notifyDataSetChanged redraws the whole list, because the contents were replaced
        // wholesale.
        adapter.notifyDataSetChanged();
    }

    public final void fetchProducts() {
        // The spinner is switched on here; nothing in this method switches it off.
        swipeRefresh.setRefreshing(true);
        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/get_data.php?token=" + token;
        Request request = new Request.Builder().url(url).build();

        // OkHttp runs this callback on a background thread, so any view change it makes has to be
        // posted to the main thread.
        httpClient.newCall(request).enqueue(new MultiplexCallback(this, 28));
    }
}
