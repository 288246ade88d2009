/*
 * Builds a fixed, in-memory help-center FAQ of question and answer pairs and shows it in a
 * RecyclerView through a MultiTypeAdapter. faqItems keeps the full set, while filteredFaqItems is
 * the list the adapter draws; both start with the same entries. The search field, pull-to-refresh
 * and contact button each get a listener built with this activity and a numeric code, so those
 * listeners work on the public fields declared here. onSupportNavigateUp ends the screen when the
 * action bar's up arrow is tapped.
 */
package com.v38s;

import app.ui.ActionClickListener;
import ui.SearchTextWatcher;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.v38s.models.FAQItem;

import app.ui2.ActionHandler2;
import app.ui2.MultiTypeAdapter;

import java.util.ArrayList;

public class PusatBantuanActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;


    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public MultiTypeAdapter faqAdapter;

    /**
     * Master copy of every FAQ entry, filled once in onCreate. It is never given to the adapter,
     * so it stays complete whatever the screen shows.
     */
    public ArrayList<FAQItem> faqItems;
    /**
     * The list the adapter renders. The adapter holds this same reference, so code that narrows
     * the results must change this list's contents in place. Assigning a new list to the field
     * would leave the adapter drawing the old one.
     */
    public ArrayList<FAQItem> filteredFaqItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pusat_bantuan);

        // getSupportActionBar is called here without setSupportActionBar, so a bar only exists if
        // the activity's theme supplies one. Without one, the null check skips setting the title
        // and the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Pusat Bantuan");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recycler_faq);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefresh = findViewById(R.id.swipe_refresh_bantuan);

        // Thirty entries are added in this order, which is also their display order because the
        // filtered copy keeps it. Each FAQItem takes the question first and the answer second.
        faqItems = new ArrayList<>();
        faqItems.add(new FAQItem("Apa itu Dompetra?",
                "Dompetra adalah dompet digital untuk transaksi aman, cepat, dan praktis di merchant maupun antar pengguna."));
        faqItems.add(new FAQItem("Bagaimana cara membuat akun Dompetra?",
                "Unduh aplikasi → klik Daftar → isi data diri → verifikasi nomor WhatsApp dan KTP."));
        faqItems.add(new FAQItem("Bagaimana cara top up saldo Dompetra?",
                "Masuk ke menu Dompet → pilih Top Up → pilih metode pembayaran (bank, e-wallet, minimarket)."));
        faqItems.add(new FAQItem("Apakah ada biaya untuk top up saldo?",
                "Biaya top up bervariasi sesuai metode, biasanya Rp0–Rp2.500 per transaksi."));
        faqItems.add(new FAQItem("Bagaimana cara tarik saldo ke rekening bank?",
                "Masuk ke Dompet → Tarik Dana → pilih bank tujuan → masukkan nominal."));
        faqItems.add(new FAQItem("Berapa lama proses tarik saldo?",
                "Biasanya instan, maksimal 1x24 jam tergantung bank tujuan."));
        faqItems.add(new FAQItem("Apakah Dompetra mendukung QRIS?",
                "Ya, Anda bisa scan QRIS untuk bayar di merchant seluruh Indonesia."));
        faqItems.add(new FAQItem("Bagaimana cara transfer saldo ke pengguna lain?",
                "Buka menu Transfer → masukkan nomor akun/WhatsApp tujuan → konfirmasi."));
        faqItems.add(new FAQItem("Apakah ada biaya transfer antar pengguna Dompetra?",
                "Tidak, transfer antar sesama pengguna Dompetra gratis."));
        faqItems.add(new FAQItem("Berapa limit saldo maksimal di Dompetra?",
                "Limit saldo tergantung level akun, maksimal hingga Rp200.000.000."));
        faqItems.add(new FAQItem("Bagaimana cara meningkatkan limit akun?",
                "Lakukan verifikasi identitas lengkap dengan KTP & foto selfie."));
        faqItems.add(new FAQItem("Bagaimana jika transaksi gagal tapi saldo terpotong?",
                "Saldo akan otomatis dikembalikan maksimal 1x24 jam. Jika belum, hubungi CS."));
        faqItems.add(new FAQItem("Bagaimana cara melihat riwayat transaksi?",
                "Masuk ke menu Riwayat untuk melihat detail transaksi harian Anda."));
        faqItems.add(new FAQItem("Apakah data dan saldo saya aman?",
                "Ya, Dompetra menggunakan enkripsi end-to-end dan sistem keamanan berlapis."));
        faqItems.add(new FAQItem("Apakah bisa login di dua perangkat?",
                "Demi keamanan, 1 akun hanya bisa aktif di 1 perangkat pada satu waktu."));
        faqItems.add(new FAQItem("Bagaimana jika nomor WhatsApp saya hilang?",
                "Hubungi CS untuk memulihkan akun dengan verifikasi identitas."));
        faqItems.add(new FAQItem("Apakah bisa menggunakan Dompetra tanpa KTP?",
                "Tidak, verifikasi KTP wajib agar transaksi aman dan legal."));
        faqItems.add(new FAQItem("Bagaimana cara update aplikasi Dompetra?",
                "Buka Google Play Store → cari Dompetra → klik Update."));
        faqItems.add(new FAQItem("Apakah bisa digunakan di iOS?", 
                "Saat ini Dompetra hanya tersedia untuk Android."));
        faqItems.add(new FAQItem("Apakah Dompetra bisa digunakan untuk pembayaran tagihan?",
                "Ya, Anda bisa membayar listrik, pulsa, paket data, PDAM, dan lainnya."));
        faqItems.add(new FAQItem("Bagaimana cara mengganti PIN transaksi?",
                "Masuk ke Pengaturan → Keamanan → Ubah PIN → masukkan PIN baru."));
        faqItems.add(new FAQItem("Bagaimana jika lupa PIN?",
                "Pilih Lupa PIN di login → masukkan nomor WhatsApp → reset PIN melalui verifikasi."));
        faqItems.add(new FAQItem("Apakah ada biaya admin saat membayar tagihan?",
                "Ya, biaya admin bervariasi sesuai jenis tagihan."));
        faqItems.add(new FAQItem("Bagaimana cara menghubungi CS?",
                "Gunakan tombol Hubungi Kami di aplikasi atau WhatsApp CS resmi."));
        faqItems.add(new FAQItem("Bagaimana cara menghapus akun Dompetra?",
                "Hubungi CS dan ajukan permohonan penghapusan akun permanen."));
        faqItems.add(new FAQItem("Apakah ada promo cashback di Dompetra?",
                "Ya, promo tersedia secara berkala. Cek di menu Promo di aplikasi."));
        faqItems.add(new FAQItem("Apakah Dompetra bisa digunakan untuk merchant?",
                "Ya, merchant bisa menerima pembayaran dengan QRIS melalui Dompetra."));
        faqItems.add(new FAQItem("Apakah saldo Dompetra bisa kadaluarsa?",
                "Tidak, saldo tidak memiliki masa kedaluwarsa."));
        faqItems.add(new FAQItem("Apakah Dompetra diawasi oleh OJK?",
                "Ya, Dompetra terdaftar dan diawasi oleh otoritas terkait untuk menjamin keamanan."));
        faqItems.add(new FAQItem("Bagaimana cara mengunduh laporan transaksi bulanan?",
                "Masuk ke menu Laporan → pilih bulan → unduh laporan dalam format PDF."));

        //initialize filtered list and adapter once
        filteredFaqItems = new ArrayList<>(faqItems);
        // By this point filteredFaqItems is a separate copy holding all thirty entries. The screen
        // therefore starts unfiltered, and later edits to the copy leave faqItems untouched.
        faqAdapter = new MultiTypeAdapter(3);
        faqAdapter.items = filteredFaqItems;  //always use filtered list
        recyclerView.setAdapter(faqAdapter);

        TextInputEditText etSearch = findViewById(R.id.etSearch);
        // The search box may be absent from the layout. Without it, no text watcher is attached
        // and the list stays unfiltered.
        if (etSearch != null) {
          etSearch.addTextChangedListener(new SearchTextWatcher(this, 2));
        }

        // Pull-to-refresh goes to a shared handler class. The FAQ data itself is hard-coded above,
        // so nothing in this activity reloads it.
        swipeRefresh.setOnRefreshListener(new ActionHandler2(this, 3));

        // Unlike the search box, this button is looked up without a null check. The layout must
        // contain btn_hubungi_cs, or onCreate throws.
        findViewById(R.id.btn_hubungi_cs).setOnClickListener(
          new ActionClickListener(this, 17));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // finish removes this activity from the back stack, and returning true tells AppCompat the
        // up navigation was handled.
        finish(); //back to previous activity
        return true;
    }

}
