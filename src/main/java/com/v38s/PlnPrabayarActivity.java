/*
 * Runs the prepaid PLN product picker. onCreate sets up the toolbar inside a try/catch and closes
 * the screen when no token is saved. It then binds the meter number and promo fields and the two
 * buttons, and attaches a ContentAdapter built over the products list. Back navigation and button
 * taps go to PlnPrabayarClickListener codes 0 to 2. Adapter callbacks and the promo screen's
 * result go to separate PlnPrabayarHandler instances.
 */
package com.v38s;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ContentAdapter;
import app.ui2.PlnPrabayarClickListener;
import app.ui2.PlnPrabayarHandler;

import com.v38s.utils.PrefManager;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class PlnPrabayarActivity extends AppCompatActivity {

    /**
     * Starts empty, and this class adds no items to it.
     */
    public final ArrayList products = new ArrayList<>();
    public final OkHttpClient httpClient = new OkHttpClient();
    public static final int DEFAULT_ARG = 0;
    /**
     * Registered in a field initializer, before the activity starts, as registerForActivityResult
     * requires.
     */
    public final ActivityResultLauncher<Intent> promoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new PlnPrabayarHandler(this));

    public double selectedPrice = 0;
    public String selectedProductCode = "";
    public String token = "";
    public EditText numberInput;
    public EditText promoInput;
    public Button checkButton;
    public Button clearButton;
    public RecyclerView productList;
    public ContentAdapter productAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pln_prabayar);

        // Any exception during toolbar setup is printed, and setup carries on without the toolbar.
        try {
            // Setup Toolbar
            Toolbar toolbar = findViewById(R.id.toolbar_pln_prabayar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("PLN Prabayar");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Listener tombol back di toolbar
            toolbar.setNavigationOnClickListener(new PlnPrabayarClickListener(this, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }

        token = PrefManager.getInstance(this)
                .getToken();

        // A null or empty token ends setup here, and finish() keeps this screen from staying open.
        if (TextUtils.isEmpty(token)) {

            Toast.makeText(this,
                    "Token tidak tersedia! Silakan login ulang.",
                    Toast.LENGTH_SHORT).show();

            finish();
            return;
        }

        numberInput = findViewById(R.id.pln_prabayar_txt_input_id_pelanggan);
        promoInput =
                findViewById(R.id.pln_prabayar_txt_promo);

        checkButton =
                findViewById(R.id.pln_prabayar_btn_cek_saldo);

        clearButton =
                findViewById(R.id.btn_clear);

        productList =
                findViewById(R.id.produk_pln_list);

        // This check only shows a toast; it neither returns nor calls finish().
        if (numberInput == null
                || checkButton == null
                || productList == null) {

            Toast.makeText(
                    this,
                    "Layout activity_pln_prabayar.xml belum sesuai ID!",
                    Toast.LENGTH_LONG
            ).show();
        }

        // LinearLayoutManager gives a vertical list, and the adapter is attached after it.
        productList.setLayoutManager(new LinearLayoutManager(this));

        // The same products list, a handler and code 10 go to ContentAdapter.
        productAdapter = new ContentAdapter(
                products,
                new PlnPrabayarHandler(this),
                10
        );

        productList.setAdapter(productAdapter);

        checkButton.setOnClickListener(new PlnPrabayarClickListener(this, 1));

        clearButton.setOnClickListener(new PlnPrabayarClickListener(this, 2));

    }

}
