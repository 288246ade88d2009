/*
 * Shows payment methods in a swipe-refreshable list, starting from four built-in entries and then
 * querying the backend. onCreate sends the user to PinLoginActivity when no token is stored.
 * Otherwise it binds the views, gives the methods list to DashboardListAdapter and loads. Separate
 * BankDataCallback instances, each created with this activity, go to the adapter and to the
 * request as its response and error handlers. getBankIconRes maps a bank or wallet name to a
 * drawable by substring.
 */
package com.v38s;

import network.VolleyManager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.models.MetodeModel;
import com.v38s.utils.PrefManager;

import app.ui2.DashboardListAdapter;
import app.ui2.BankNavigationListener;
import app.ui2.BankDataCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

public class BankActivity extends AppCompatActivity {

    public final ArrayList<MetodeModel> methods = new ArrayList<>();
    public DashboardListAdapter adapter;
    public MetodeModel selectedMethod = null;
    public String token = "";

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public Button addButton;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BankNavigationListener(this, 0));

        token = PrefManager.getInstance(this).getToken();

        // Returning before the views are looked up leaves swipeRefresh and adapter null, so
        // nothing below may run on this path.
        if (token == null || token.isEmpty()) {
            Toast.makeText(this, "Token tidak tersedia, silakan login ulang.", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PinLoginActivity.class));
            finish();
            return;
        }

        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerViewMethods);
        addButton = findViewById(R.id.btnAddMethod);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DashboardListAdapter(this, methods, new BankDataCallback(this), 2);


        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this::loadPaymentMethods);

        addButton.setOnClickListener(new BankNavigationListener(this, 1));

        loadPaymentMethods();
    }

    public final void loadPaymentMethods() {
        swipeRefresh.setRefreshing(true);
        // Clearing first keeps repeated refreshes from stacking duplicate built-in entries. The
        // notify makes the four defaults visible before the network reply arrives.
        methods.clear();

        methods.add(new MetodeModel("M-BCA", "M-Banking BCA", R.drawable.mbca, true));
        methods.add(new MetodeModel("ATM-BCA", "ATM BCA", R.drawable.mbca, true));
        methods.add(new MetodeModel("ALFAMART", "Alfamart", R.drawable.alfamart, true));
        methods.add(new MetodeModel("INDOMART", "Indomart", R.drawable.indomaret, true));
        adapter.notifyDataSetChanged();

        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/api_emoney_transaksi.php?token=" + token;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new BankDataCallback(this),
                new BankDataCallback(this));

        // The request runs asynchronously through the shared Volley queue, and this method does
        // not stop the spinner itself.
        VolleyManager.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Checks run in order and the first matching substring wins, so a name containing both dana
     * and bca gets the dana icon. For example, "ShopeePay" lowercases to "shopeepay", matches
     * shopee and returns shopepay, while "Bank XYZ" matches nothing and falls back to atm. Both
     * the indomart and indomaret spellings map to indomaret.
     */
    public static int getBankIconRes(String bankName) {
        // Lowercasing uses the default locale and needs a non-null name.
        String name = bankName.toLowerCase();

        if (name.contains("dana")) return R.drawable.dana;
        if (name.contains("ovo")) return R.drawable.ovo;
        if (name.contains("gopay")) return R.drawable.gopay;
        if (name.contains("linkaja")) return R.drawable.linkaja;
        if (name.contains("shopee")) return R.drawable.shopepay;
        if (name.contains("bca")) return R.drawable.mbca;
        if (name.contains("alfamart")) return R.drawable.alfamart;
        if (name.contains("indomart") || name.contains("indomaret")) return R.drawable.indomaret;

        return R.drawable.atm;
    }
}
