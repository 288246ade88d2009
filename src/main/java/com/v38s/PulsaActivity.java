/*
 * Airtime purchase screen where the user enters or picks a phone number, taps an operator button
 * and chooses a product from a sorted list. Products are held in allProducts. filterByBrand copies
 * the matching ones into filteredProducts, which is the list the adapter shows, then sorts it and
 * refreshes the adapter. Contact picking has two entries: the contactPicker launcher registered at
 * construction, and the request-code-100 path through onRequestPermissionsResult and
 * onActivityResult, which cleans up the chosen number and puts it into phoneInput. A stored token
 * is required before any view is bound.
 */
package com.v38s;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.v38s.models.ProdukPulsa;
import com.v38s.utils.PrefManager;

import app.ui.PhoneFieldTouchListener;
import app.ui2.ContentAdapter;
import app.ui2.PriceToDoubleFunction;
import app.ui2.PulsaMenuClickListener;
import app.ui2.PulsaProductHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.OkHttpClient;

public class PulsaActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;
    public EditText phoneInput, promoInput;
    public Button pickContactButton, checkoutButton;
    public RecyclerView productList;

    /**
     * The full product set; filterByBrand only reads it, so it must already be filled when a brand
     * is chosen for the list to show anything.
     */
    public final ArrayList<ProdukPulsa> allProducts = new ArrayList<>();
    /**
     * Final, and cleared and refilled in place by filterByBrand, followed by notifyDataSetChanged
     * on the adapter built over it.
     */
    public final ArrayList<ProdukPulsa> filteredProducts = new ArrayList<>();

    public ContentAdapter productAdapter;

    public final OkHttpClient httpClient = new OkHttpClient();

    /**
     * These defaults mean no promo is applied: a zero discount and an empty code.
     */
    public double promoDiscount = 0;
    public String promoCode = "";
    public String authToken = "";

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> contactPicker =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PulsaProductHandler(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulsa);

        Toolbar toolbar = findViewById(R.id.pulsaToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Pulsa");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new PulsaMenuClickListener(this, 0));

        // Ambil token dari PrefManager
        authToken = PrefManager.getInstance(this).getToken();
        // TextUtils.isEmpty rejects only null and ""; returning here leaves every view unbound,
        // which is acceptable only because finish has already been called.
        if (TextUtils.isEmpty(authToken)) {
            Toast.makeText(this, "Token tidak tersedia! Silakan login ulang.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        phoneInput = findViewById(R.id.phoneInput);
        promoInput = findViewById(R.id.secondInput);
        pickContactButton = findViewById(R.id.pickContactButton);
        checkoutButton = findViewById(R.id.checkoutButton);
        productList = findViewById(R.id.productList);

        productList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ContentAdapter(filteredProducts, new PulsaProductHandler(this), 10);
        productList.setAdapter(productAdapter);

        pickContactButton.setOnClickListener(new PulsaMenuClickListener(this, 7));
        checkoutButton.setOnClickListener(new PulsaMenuClickListener(this, 8));

        findViewById(R.id.btnTelkomsel).setOnClickListener(new PulsaMenuClickListener(this, 1));
        findViewById(R.id.btnAxis).setOnClickListener(new PulsaMenuClickListener(this, 2));
        findViewById(R.id.btnSmartfren).setOnClickListener(new PulsaMenuClickListener(this, 3));
        findViewById(R.id.btnXL).setOnClickListener(new PulsaMenuClickListener(this, 4));
        findViewById(R.id.btnIndosat).setOnClickListener(new PulsaMenuClickListener(this, 5));
        findViewById(R.id.btnTri).setOnClickListener(new PulsaMenuClickListener(this, 6));

        phoneInput.setOnTouchListener(new PhoneFieldTouchListener(this, 1));
    }

    // Dipanggil untuk filter produk berdasarkan brand
    public final void filterByBrand(String brand) {
        // The list is rebuilt from scratch on every call, so switching brand replaces the previous
        // selection instead of adding to it.
        filteredProducts.clear();
        for (ProdukPulsa p : allProducts) {
            // Matching ignores case; for example, the brand "TELKOMSEL" matches a product whose
            // brand is "Telkomsel".
            if (p.getBrand().equalsIgnoreCase(brand)) {
                filteredProducts.add(p);
            }
        }
        // Urutkan ascending
        Collections.sort(filteredProducts, Comparator.comparingDouble(new PriceToDoubleFunction(2)));
        productAdapter.notifyDataSetChanged();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 100 that came back OK with data are handled; cancellations and
        // other request codes fall through.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri contactUri = data.getData();
            Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String phone = cursor.getString(numberIndex);
                // Every character except digits and + is stripped, then a leading +62 becomes a
                // local 0; for example "+62 812-3456-7890" becomes "+6281234567890" and then
                // "081234567890".
                phone = phone.replaceAll("[^0-9+]", "");
                if (phone.startsWith("+62")) phone = phone.replaceFirst("\\+62", "0");
                phoneInput.setText(phone);
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) cursor.close();
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // A grant opens the system picker for phone entries with request code 100, whose
            // result arrives in onActivityResult above; a denial or an empty result array only
            // shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Izin diberikan, buka contact picker
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 100);
            } else {
                // Izin ditolak, tampilkan toast
                Toast.makeText(this, "Izin kontak diperlukan untuk memilih nomor.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
