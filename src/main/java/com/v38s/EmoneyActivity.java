/*
 * Lists e-money products and lets the user search them. onCreate first requires a stored token and
 * finishes the screen if it is empty. It then binds the views and routes every click to an
 * EmoneyClickListener, each told apart by an integer code. Last it calls loadProducts, whose
 * asynchronous HTTP reply goes to a ResponseHandler with code 29. The adapter shows
 * filteredProducts, which filterProducts rebuilds from allProducts. Results of started activities
 * reach EmoneyResultHandler instances with codes 1 and 2.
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

import app.callbacks.ResponseHandler;
import app.ui2.ContentAdapter;
import app.ui2.EmoneyClickListener;
import app.ui2.EmoneyResultHandler;

import com.google.android.material.textfield.TextInputLayout;
import com.v38s.models.ProdukEmoney;
import com.v38s.utils.PrefManager;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EmoneyActivity extends AppCompatActivity {

    public EditText promoField, numberField;
    public RecyclerView productList;
    public ContentAdapter productAdapter;
    public Button submitButton;
    public TextInputLayout numberLayout;
    /**
     * allProducts is the full catalogue. filteredProducts is the very list handed to the adapter
     * in onCreate, so it is changed in place and, being final, is never reassigned.
     */
    public final ArrayList<ProdukEmoney> allProducts = new ArrayList<>(), filteredProducts = new ArrayList<>();
    public final OkHttpClient httpClient = new OkHttpClient();
    public String token = "";
    public double promoDiscount = 0;
    public String promoCode = "";

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. The second argument, 1 or 2, is the only thing separating this
     * handler from the one below.
     */
    public final ActivityResultLauncher<android.content.Intent> promoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EmoneyResultHandler(this, 1));
    public final ActivityResultLauncher<android.content.Intent> contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EmoneyResultHandler(this, 2));

    public static final int ZERO = 0;
    public static final int DEFAULT_ARG = 0, DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoney);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new EmoneyClickListener(this, 0));

        token = PrefManager.getInstance(this).getToken();
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token tidak tersedia!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        numberLayout = findViewById(R.id.tokenLayout);
        numberField = findViewById(R.id.AmountField);
        promoField = findViewById(R.id.PromoField);
        submitButton = findViewById(R.id.SubmitButton);

        productList = findViewById(R.id.ProviderRecyclerView);
        productList.setLayoutManager(new LinearLayoutManager(this));

        // Code 0 marks the handler for list items. It is stored in the adapter's context field
        // rather than passed to a constructor.
        EmoneyResultHandler itemHandler = new EmoneyResultHandler(this, 0);
        ContentAdapter adapter = new ContentAdapter();
        adapter.items = filteredProducts;
        adapter.context = itemHandler;
        productAdapter = adapter;
        productList.setAdapter(adapter);

        submitButton.setOnClickListener(new EmoneyClickListener(this, 2));

        // The end icon listener is attached only when the layout provides tokenLayout.
        if (numberLayout != null) numberLayout.setEndIconOnClickListener(new EmoneyClickListener(this, 3));

        // Each provider filter button has its own action code (4 to 10, and 1 for btn_back, which
        // filters BRI BRIZZI); these codes are all that tell the listeners apart.
        findViewById(R.id.btn_0).setOnClickListener(new EmoneyClickListener(this, 4));
        findViewById(R.id.btn_00).setOnClickListener(new EmoneyClickListener(this, 5));
        findViewById(R.id.btn_000).setOnClickListener(new EmoneyClickListener(this, 6));
        findViewById(R.id.btn_1).setOnClickListener(new EmoneyClickListener(this, 7));
        findViewById(R.id.btn_2).setOnClickListener(new EmoneyClickListener(this, 8));
        findViewById(R.id.btn_3).setOnClickListener(new EmoneyClickListener(this, 9));
        findViewById(R.id.btn_4).setOnClickListener(new EmoneyClickListener(this, 10));
        findViewById(R.id.btn_back).setOnClickListener(new EmoneyClickListener(this, 1));

        loadProducts();
    }

    /**
     * Keeps products whose name contains the query, ignoring case by uppercasing both sides: the
     * query "dana" keeps a product named "DANA 20.000". An empty query keeps every product, since
     * every string contains the empty string. The query must be non-null.
     */
    public final void filterProducts(String query) {
        filteredProducts.clear();
        for (ProdukEmoney p : allProducts) {
            if (p.getNama().toUpperCase().contains(query.toUpperCase())) {
                filteredProducts.add(p);
            }
        }
        // The list contents were replaced wholesale, so the whole adapter is told to rebind.
        productAdapter.notifyDataSetChanged();
    }

    public final void loadProducts() {
        // The token travels as a query parameter. enqueue returns at once, and the reply arrives
        // on an OkHttp worker thread.
        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/get_emoney.php?token=" + token;
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new ResponseHandler(this, 29));
    }
}
