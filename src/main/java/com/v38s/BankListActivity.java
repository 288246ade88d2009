/*
 * Presents a fixed list of twenty Indonesian bank names with a search box. The adapter is built
 * over filteredBanks, a separate list seeded with every name, together with a
 * BankListActionHandler. SearchTextWatcher is attached to the search field along with this
 * activity.
 */
package com.v38s;

import app.handlers.BankListActionHandler;

import app.ui.ActionClickListener;
import ui.SearchTextWatcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.ui2.ContentAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class BankListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextInputEditText searchInput;
    public ContentAdapter bankAdapter;
    public static final int DEFAULT_VALUE = 0;

    // List bank
    public final String[] bankNames = {
            "Bank Central Asia (BCA)",
            "Bank Mandiri",
            "Bank Rakyat Indonesia (BRI)",
            "Bank Negara Indonesia (BNI)",
            "CIMB Niaga",
            "Permata Bank",
            "Bank Danamon",
            "Bank Panin",
            "Bank Mega",
            "Bank Bukopin",
            "OCBC NISP",
            "Bank Syariah Indonesia (BSI)",
            "Bank Muamalat",
            "Maybank Indonesia",
            "HSBC Indonesia",
            "Standard Chartered Indonesia",
            "Citibank Indonesia",
            "Bank Jago",
            "Jenius (BTPN)",
            "Bank BTN"
    };

    /**
     * This is declared after bankNames because field initializers run in source order. If it were
     * moved above, bankNames would still be null here and the copy would throw. The copy starts
     * with all 20 names and can change without touching the array.
     */
    public final ArrayList<String> filteredBanks = new ArrayList<>(Arrays.asList(bankNames));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banklist);

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 4));

        // RecyclerView setup
        recyclerView = findViewById(R.id.recyclerViewBanks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new ContentAdapter(filteredBanks, new BankListActionHandler(this), 0);
        recyclerView.setAdapter(bankAdapter);

        // Search setup
        searchInput = findViewById(R.id.searchInput);
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));
    }
}
