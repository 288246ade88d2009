/*
 * Shows every menu item passed in the intent, grouped under category cards. onCreate first fills
 * three maps (upper-case menu name to category, category to RecyclerView, category to card) and
 * only then calls loadMenus, which depends on them. loadMenus drops E-Money items, sorts the rest
 * into per-category lists, and for each category that has both a RecyclerView and a card shows a
 * 4-column grid or hides the card. The same MenuRefreshListener type serves both the swipe refresh
 * and the adapters.
 */
package com.v38s;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.v38s.models.MenuItemModel;

import app.ui2.DashboardListAdapter;
import app.ui2.MenuRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SemuamenuActivity extends AppCompatActivity {

    // Grup Konstanta
    public static final int INITIAL_VALUE = 0, DEFAULT_VALUE = 0;
    // Grup Variabel Instance Publik
    public final HashMap categoryByKeyword = new HashMap<>();
    /**
     * Raw maps, so each value is cast on lookup in loadMenus. Category keys here must match the
     * strings stored in categoryByKeyword and the keys created in loadMenus exactly, or that
     * category is skipped.
     */
    public final HashMap recyclerByCategory = new HashMap<>();
    public final HashMap cardByCategory = new HashMap<>();
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_semuamenu);

        // 1. Inisialisasi Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // 2. Setup Listener untuk Tombol Kembali
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 20));

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Keys must be upper-case, because loadMenus upper-cases the trimmed name before looking
        // it up. The match is on the whole name, not a substring, so "Hotel Murah" becomes "HOTEL
        // MURAH", finds no key and lands in "Lainnya". A later put with an equal key replaces the
        // earlier value.
        categoryByKeyword.put("PENERBANGAN", "Penerbangan");
        categoryByKeyword.put("GARUDA INDONESIA", "Penerbangan");
        categoryByKeyword.put("", "Penerbangan");
        categoryByKeyword.put("CITILINK", "Penerbangan");
        categoryByKeyword.put("", "Penerbangan");
        categoryByKeyword.put("BATIK AIR", "Penerbangan");
        categoryByKeyword.put("HOTEL", "Hotel");
        categoryByKeyword.put("WISATA", "Wisata");
        categoryByKeyword.put("", "");
        categoryByKeyword.put("FINANCE", "Cicilan");
        categoryByKeyword.put("WOM FINANCE", "Cicilan");
        categoryByKeyword.put("HOME CREDIT", "Cicilan");
        categoryByKeyword.put("RADANA FINANCE", "Cicilan");
        categoryByKeyword.put("NSC FINANCE", "Cicilan");
        categoryByKeyword.put("MNC FINANCE", "Cicilan");
        categoryByKeyword.put("MEGA FINANCE", "Cicilan");
        categoryByKeyword.put("BCA FINANCE", "Cicilan");
        categoryByKeyword.put("", "Cicilan");
        categoryByKeyword.put("INTERNET", "Komunikasi");
        categoryByKeyword.put("INDIHOME", "Komunikasi");
        categoryByKeyword.put("TELKOMPSTN", "Komunikasi");
        categoryByKeyword.put("XL HOME", "Komunikasi");
        categoryByKeyword.put("BPJS KETENAGAKERJAAN", "Kesehatan");
        categoryByKeyword.put("BPJS KESEHATAN", "Kesehatan");
        categoryByKeyword.put("FIRSTMEDIA", "Streaming");
        categoryByKeyword.put("ICONNET", "Streaming");
        categoryByKeyword.put("INDOVISION", "Streaming");
        categoryByKeyword.put("TELKOMVISION", "Streaming");
        categoryByKeyword.put("", "Layanan Publik");
        categoryByKeyword.put("", "Layanan Publik");
        categoryByKeyword.put("E-SAMSAT", "Layanan Publik");
        categoryByKeyword.put("KEMITRAAN", "Kemitraan");
        categoryByKeyword.put("VASHPAYVIRTUAL", "Kemitraan");

        // --- Inisialisasi RecyclerViews dan Cards ---
        RecyclerView recyclerPenerbangan = findViewById(R.id.recyclerPenerbangan);
        // findViewById returns null when the id is not in this layout. loadMenus then skips that
        // category without error, because of its null check.
        recyclerByCategory.put("Penerbangan", recyclerPenerbangan);
        recyclerByCategory.put("Hotel", (RecyclerView) findViewById(R.id.recyclerHotel));
        recyclerByCategory.put("Wisata", (RecyclerView) findViewById(R.id.recyclerWisata));
        recyclerByCategory.put("", (RecyclerView) findViewById(R.id.recyclerUnnamedCategory));
        recyclerByCategory.put("Komunikasi", (RecyclerView) findViewById(R.id.recyclerKomunikasi));
        recyclerByCategory.put("Kesehatan", (RecyclerView) findViewById(R.id.recyclerKesehatan));
        recyclerByCategory.put("Cicilan", (RecyclerView) findViewById(R.id.recyclerCicilan));
        recyclerByCategory.put("Streaming", (RecyclerView) findViewById(R.id.recyclerStreaming));
        recyclerByCategory.put("Layanan Publik", (RecyclerView) findViewById(R.id.recyclerFinance));
        recyclerByCategory.put("Lainnya", (RecyclerView) findViewById(R.id.recyclerLainnya));
        recyclerByCategory.put("Kemitraan", (RecyclerView) findViewById(R.id.recyclerKemitraan));
        recyclerByCategory.put("Qris", (RecyclerView) findViewById(R.id.recyclerQris));
        recyclerByCategory.put("Games", (RecyclerView) findViewById(R.id.recyclerGames));

        MaterialCardView cardPenerbangan = findViewById(R.id.cardPenerbangan);
        cardByCategory.put("Penerbangan", cardPenerbangan);
        cardByCategory.put("Hotel", (MaterialCardView) findViewById(R.id.cardHotel));
        cardByCategory.put("Wisata", (MaterialCardView) findViewById(R.id.cardWisata));
        cardByCategory.put("", (MaterialCardView) findViewById(R.id.cardUnnamedCategory));
        cardByCategory.put("Komunikasi", (MaterialCardView) findViewById(R.id.cardKomunikasi));
        cardByCategory.put("Kesehatan", (MaterialCardView) findViewById(R.id.cardKesehatan));
        cardByCategory.put("Cicilan", (MaterialCardView) findViewById(R.id.cardCicilan));
        cardByCategory.put("Streaming", (MaterialCardView) findViewById(R.id.cardStreaming));
        cardByCategory.put("Layanan Publik", (MaterialCardView) findViewById(R.id.cardFinance));
        cardByCategory.put("Lainnya", (MaterialCardView) findViewById(R.id.cardLainnya));
        cardByCategory.put("Kemitraan", (MaterialCardView) findViewById(R.id.cardKemitraan));
        cardByCategory.put("Qris", (MaterialCardView) findViewById(R.id.cardKemitraan));
        cardByCategory.put("Games", (MaterialCardView) findViewById(R.id.cardLainnya));

        // Must run after all three maps are filled. The refresh listener is attached only after
        // the first load.
        this.loadMenus();
        refreshLayout.setOnRefreshListener(new MenuRefreshListener(this));
    }

    /**
     * When there are no extras, or "menu_list" is missing or empty, it shows a toast and returns
     * without touching any card, so each card keeps its visibility from the layout. A "menu_list"
     * extra that is not a List throws ClassCastException at the cast.
     */
    public final void loadMenus() {
        List dataMenuItem = new ArrayList<>();

        if (this.getIntent().getExtras() != null) {
            dataMenuItem = (List) this.getIntent().getSerializableExtra("menu_list");
        }
        if (dataMenuItem == null || dataMenuItem.isEmpty()) {
            Toast.makeText(this, "Tidak ada menu untuk ditampilkan.", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1. Siapkan Data (Grouping)
        HashMap<String, List<MenuItemModel>> groupedMenus = new HashMap<>();

        // Every category value in categoryByKeyword needs a list here; otherwise groupedMenus.get
        // returns null and the add below throws NullPointerException. "Lainnya" is the fallback
        // for names with no mapping.
        groupedMenus.put("Komunikasi", new ArrayList<>());
        groupedMenus.put("Kesehatan", new ArrayList<>());
        groupedMenus.put("Cicilan", new ArrayList<>());
        groupedMenus.put("Streaming", new ArrayList<>());
        groupedMenus.put("Layanan Publik", new ArrayList<>());
        groupedMenus.put("Penerbangan", new ArrayList<>());
        groupedMenus.put("Hotel", new ArrayList<>());
        groupedMenus.put("Wisata", new ArrayList<>());
        groupedMenus.put("", new ArrayList<>());
        groupedMenus.put("Lainnya", new ArrayList<>());
        groupedMenus.put("Kemitraan", new ArrayList<>());

        // 3. Distribusikan menu ke dalam grup yang sesuai
        for (Object entry : dataMenuItem) {
            // Each element must be a MenuItemModel, or the cast throws. A null app name throws
            // NullPointerException at trim.
            MenuItemModel item = (MenuItemModel) entry;
            String menuName = item.getAppName().trim(); // Ambil nama dan hilangkan spasi

            // Lewati menu E-Money
            if (menuName.toUpperCase().contains("E-MONEY")) {
                // The check runs on the upper-cased name and matches anywhere in it, so "Top Up
                // e-Money" is skipped too.
                continue;
            }

            // Ubah nama menu menjadi huruf kapital agar pengecekan tidak case-sensitive
            String key = menuName.toUpperCase();

            // Cari kategori di map.
            String category = (String) categoryByKeyword.get(key);

            // Unmapped names all go to "Lainnya", so no item is lost except the E-Money ones
            // skipped above.
            if (category != null) {
                // Jika kategori ditemukan, tambahkan menu ke grup tersebut
                groupedMenus.get(category).add(item);
            } else {
                // Jika tidak ada di map, masukkan ke grup "Lainnya"
                groupedMenus.get("Lainnya").add(item);
            }
        }

        // 4. Update UI untuk setiap grup
        for (String categoryKey : groupedMenus.keySet()) {
            // HashMap key order is unspecified. Each pass here sets up its own category's card and
            // RecyclerView.
            List menusInGroup = groupedMenus.get(categoryKey);

            RecyclerView recyclerView = (RecyclerView) recyclerByCategory.get(categoryKey);
            MaterialCardView card = (MaterialCardView) cardByCategory.get(categoryKey);

            // A category is skipped when either view is missing from the maps or from the layout.
            if (recyclerView != null && card != null) {
                // A group that is empty on this call hides its card, even if an earlier call
                // showed it.
                if (!menusInGroup.isEmpty()) {
                    // Jika ada menu di grup ini, tampilkan Card-nya
                    card.setVisibility(View.VISIBLE);

                    // Setup RecyclerView dan isinya dengan data
                    // Gunakan GridLayoutManager untuk tampilan bergrid
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));


                    // Buat dan atur Adapter
                    recyclerView.setAdapter(new DashboardListAdapter(
                            this,
                            menusInGroup,
                            new MenuRefreshListener(this),
                            3
                    ));

                } else {
                    // Jika tidak ada menu di grup ini, sembunyikan Card-nya
                    card.setVisibility(View.GONE);
                }
            }
        }
    }
}
