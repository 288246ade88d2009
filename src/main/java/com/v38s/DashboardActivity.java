/*
 * Main screen after login. Users without a login flag are sent to the biometric or PIN screen;
 * otherwise it builds the dashboard and fires Retrofit requests for the profile, menu apps,
 * banners and an update check. Each request goes into pendingCalls through trackCall,
 * removePendingCall drops one under the same lock, and onDestroy cancels every call still listed.
 * A banner step is posted to bannerHandler after four seconds; pause and destroy clear it and
 * resume reschedules it. onResume also sends the user to the PIN screen when the stored
 * last-active time is over ten minutes old, and otherwise refreshes it.
 */
package com.v38s;

import app.dispatch.ActionRunnable;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.v38s.api.ApiClient;
import com.v38s.api.ApiService;
import com.v38s.models.BannerResponse;
import com.v38s.models.MenuResponse;
import com.v38s.models.UpdateResponse;
import com.v38s.models.UserResponse;
import com.v38s.utils.PrefManager;

import app.ui2.DashboardListAdapter;
import app.ui2.ContentAdapter;
import app.ui2.DashboardPermissionCallback;
import app.ui2.DashboardMenuClickListener;
import app.ui2.DashboardScrollListener;
import app.ui2.EmptyClickListener;

import app.callbacks.ResponseHandler;

import app.net.MultiplexCallback;
import app.net.ObjectAdapter;

import loaders.BannerLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Dashboard activity showing user balance and main features
 */
public class DashboardActivity extends AppCompatActivity {

    // Views
    public TextView balanceText, nameText, balanceAmountText, greetingText, dateText;
    public ImageView balanceToggleIcon, profileImage;
    public LinearLayout transferMenu, emoneyMenu, plnMenu, semuaMenu, paketDataMenu, ewalletMenu, qrisMenu, convertMenu;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView menuRecycler;
    public DashboardListAdapter menuAdapter;
    public List<Object> menuItems = new ArrayList<>();
    public ViewPager2 bannerPager;
    public ContentAdapter bannerAdapter;
    public long lastUpdated;
    public final ArrayList<Object> banners = new ArrayList<>();
    public int bannerIndex = 0;
    /**
     * Created on the main thread, so banner steps run there; each scheduling and clearing of
     * rotation goes through this one handler.
     */
    public final Handler bannerHandler = new Handler();
    public boolean balanceVisible = true;
    public String formattedBalance = "";
    // Pending call untuk di-track dan di-cancel saat onDestroy
    public final ArrayList<Call<?>> pendingCalls = new ArrayList<>();
    
    // Services & Data
    public PrefManager prefManager;
    /**
     * A separate "app_prefs" file, read directly for the last-active timestamp rather than through
     * PrefManager.
     */
    public SharedPreferences prefs;
    
    // Daftar kategori yang valid
    public static final HashSet<String> menuCategories = new HashSet<>(Arrays.asList(
        "E-WALLET", "QRIS", "PROMO", "PULSA", "TRANSFER BANK", "CEK EMONEY", 
        "PLN PRABAYAR", "PLN PASCABAYAR", "PAKET DATA", "SEMUA MENU"
    ));

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which a field
     * initializer guarantees; the result goes to DashboardPermissionCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new DashboardPermissionCallback(this)
            );

    /**
     * Takes the same lock as trackCall and the cancel loop in onDestroy, so additions, removals
     * and cancelling never overlap; removing a call that is not listed changes nothing.
     */
    public static void removePendingCall(DashboardActivity dashboardActivity, Call call) {
        synchronized (dashboardActivity.pendingCalls) {
            dashboardActivity.pendingCalls.remove(call);
        }
    }

    /**
     * The Indonesian locale groups digits with dots, e.g. 1500000 gives "Rp 1.500.000", and a
     * negative amount gives "Rp -1.500".
     */
    public static String formatRupiah(long amount) {
        return "Rp " + NumberFormat.getNumberInstance(new Locale("id", "ID")).format(amount);
    }
    
    /**
     * Ambil profil pengguna dengan Bearer token
     */
    public final void fetchProfile() {
        // A null or empty token clears the logged-in flag, opens the PIN screen and finishes this
        // activity without sending a request.
        String token = prefManager.getToken();
        if (token == null || token.isEmpty()) {
            Toast.makeText(this, "Token tidak tersedia, silakan login kembali.", Toast.LENGTH_SHORT).show();
            prefManager.setLoggedIn(false);
            Intent loginIntent = new Intent(DashboardActivity.this, PinLoginActivity.class);
            startActivity(loginIntent);
            finish();
            return;
        }

        // The header is "Bearer " plus the raw token, e.g. token abc gives "Bearer abc".
        String bearerHeader = "Bearer " + token;

        ApiService api = ApiClient.getClient(this, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
        Call<UserResponse> call = api.getProfile(bearerHeader);
        // Tracked before enqueueing, so onDestroy can cancel it even while it is still in flight.
        trackCall(call);
        call.enqueue(new ResponseHandler(this, 28));
    }

    // Helper: tambahkan call ke pending list
    public final void trackCall(Call<?> call) {
        // A null call is ignored and never enters the list that onDestroy walks.
        if (call == null) return;
        synchronized (pendingCalls) {
            pendingCalls.add(call);
        }
    }

    /**
     * Clearing every pending message first keeps at most one rotation step queued even when this
     * is called repeatedly. It then posts nothing when there are no banners, no pager, or the
     * activity is finishing or destroyed.
     */
    public final void scheduleBannerRotation() {
        bannerHandler.removeCallbacksAndMessages(null);
        if (banners.isEmpty() || bannerPager == null) return;
        if (isFinishing() || isDestroyed()) return;

        bannerHandler.postDelayed(new ActionRunnable(this, 18), 4000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Inisialisasi preferences
        prefManager = PrefManager.getInstance(this);
        prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        
        // Cek apakah user sudah login
        if (!prefManager.isLoggedIn()) {
            // Reads "biometric_enabled" from PrefManager's prefs field; true opens the biometric
            // screen, otherwise the PIN screen, and this activity finishes before any view is
            // built.
            boolean hasBiometric = prefManager.prefs.getBoolean("biometric_enabled", false);
            Intent loginIntent;
            if (hasBiometric) {
                loginIntent = new Intent(this, BiometricActivity.class);
            } else {
                loginIntent = new Intent(this, PinLoginActivity.class);
            }
            startActivity(loginIntent);
            finish();
            return;
        }
        
        // Minta izin notifikasi untuk Android 13+ sebelum eksekusi apapun
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are
            // never asked.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        
        // Inisialisasi view
        try {
            // setupViews and the update request share one try: an exception from either is shown
            // in a toast instead of crashing, and the remaining steps are skipped.
            setupViews();
            
            // Mendapatkan instance ApiService untuk checkUpdate
            ApiService apiService = ApiClient.getClient(this, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
            
            // Memanggil checkUpdate dengan Retrofit
            Call<UpdateResponse> updateCall = apiService.checkUpdate();
            trackCall(updateCall);
            updateCall.enqueue(new MultiplexCallback(this, 25));
            
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Terjadi kesalahan saat memuat dashboard: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public final void onDestroy() {
        // Each tracked call not already cancelled is cancelled while the lock is held; exceptions
        // from cancel are ignored so the loop goes on, and the list is then emptied.
        super.onDestroy();
        // Batalkan semua request Retrofit yang masih berjalan
        synchronized (pendingCalls) {
            for (Call<?> c : pendingCalls) {
                try {
                    if (c != null && !c.isCanceled()) {
                        c.cancel();
                    }
                } catch (Exception ignored) { }
            }
            pendingCalls.clear();
        }
        // Drops any queued banner step so it cannot run after destroy.
        bannerHandler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // Rotation stops while the screen is hidden; onResume restarts it when banners are loaded.
        bannerHandler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // With no saved time, lastActive is 0, so idleTooLong is true and the PIN screen opens.
        final long lastActive = prefs.getLong("last_active_time", 0);
        final long now = System.currentTimeMillis();   
        // 10 * 60 * 1000 = 600000 ms; a gap of 600001 ms counts as idle, exactly 600000 does not.
        final boolean idleTooLong = now - lastActive > 10 * 60 * 1000; // 10 menit

        // The task is cleared, so Back cannot return to the dashboard.
        if (!prefManager.isLoggedIn() || idleTooLong) {
            Intent intent = new Intent(this, PinLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish(); 
        } else {
            // The timestamp is refreshed only on a successful resume, so the ten-minute window
            // runs from the last resume.
            prefs.edit().putLong("last_active_time", now).apply();
            // Rotation restarts only when banners have already been loaded.
            if (!banners.isEmpty()) {
                scheduleBannerRotation();
            }
        }
    }
    
    /**
     * Most views are null-checked before use, so a layout missing some ids still loads. The menu
     * views and the news and balance-toggle views get DashboardMenuClickListener with indexes 0 to
     * 8, while semuaMenu gets an EmptyClickListener.
     */
    public final void setupViews() {
        setContentView(R.layout.activity_dashboard);

        // Initialize views
        bannerPager = findViewById(R.id.banner_pager);
        // The adapter is created even without a pager and is attached only when bannerPager
        // exists.
        bannerAdapter = new ContentAdapter(this, banners, 2);
        if (bannerPager != null) {
            bannerPager.setAdapter(bannerAdapter);
        }
        balanceText = findViewById(R.id.balance_text);
        nameText = findViewById(R.id.name_text);
        balanceAmountText = findViewById(R.id.points_text);
        balanceToggleIcon = findViewById(R.id.menu_icon);
        profileImage = findViewById(R.id.profile_image);
        greetingText = findViewById(R.id.greeting_text);
        dateText = findViewById(R.id.date_text);
        ImageView newsButton = findViewById(R.id.profile_button);
        if (newsButton != null) {
            newsButton.setOnClickListener(new DashboardMenuClickListener(this, 4));
        }
        
        // Initialize menu views
        ewalletMenu = findViewById(R.id.dompet_menu);
        qrisMenu = findViewById(R.id.qris_menu);
        convertMenu = findViewById(R.id.btn_convert);
        transferMenu = findViewById(R.id.transfer_menu);
        emoneyMenu = findViewById(R.id.emoney_menu);
        plnMenu = findViewById(R.id.pln_menu);
        paketDataMenu = findViewById(R.id.paket_data_menu);
        semuaMenu = findViewById(R.id.semua_menu);
        
        // Setup SwipeRefreshLayout
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        
        // Initialize AppBarLayout and RecyclerView for menu content
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new DashboardScrollListener(this));
        }
        
        menuRecycler = findViewById(R.id.menu_recycler);
        if (menuRecycler != null) {
            // Four menu items per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            menuRecycler.setLayoutManager(layoutManager);
            
            menuAdapter = new DashboardListAdapter(this);
            menuRecycler.setAdapter(menuAdapter);
        }
        
        if (refreshLayout != null) {
            // The same DashboardPermissionCallback class also serves as the permission result
            // handler and as menuAdapter.extra.
            refreshLayout.setOnRefreshListener(new DashboardPermissionCallback(this));
        }
        
        // Navigate to different activities
        if (transferMenu != null) {
            transferMenu.setOnClickListener(new DashboardMenuClickListener(this, 5));
        }
        
        if (semuaMenu != null) {
            semuaMenu.setOnClickListener(new EmptyClickListener(0));
        }
        
        if (emoneyMenu != null) {
            emoneyMenu.setOnClickListener(new DashboardMenuClickListener(this, 6));
        }
        
        if (plnMenu != null) {
            plnMenu.setOnClickListener(new DashboardMenuClickListener(this, 7));
        }
        
        if (paketDataMenu != null) {
            paketDataMenu.setOnClickListener(new DashboardMenuClickListener(this, 8));
        }
        
        if (ewalletMenu != null) {
            ewalletMenu.setOnClickListener(new DashboardMenuClickListener(this, 0));
        }
        
        if (qrisMenu != null) {
            qrisMenu.setOnClickListener(new DashboardMenuClickListener(this, 1));
        }
        
        if (convertMenu != null) {
            convertMenu.setOnClickListener(new DashboardMenuClickListener(this, 2));
        }
        
        if (balanceToggleIcon != null) {
            balanceToggleIcon.setOnClickListener(new DashboardMenuClickListener(this, 3));
        }

        if (menuAdapter != null) {
            menuAdapter.extra = new DashboardPermissionCallback(this);

        }
        if (refreshLayout != null) {
            // The refresh spinner is shown before the requests start.
            refreshLayout.setRefreshing(true);
        }
        
        // Ambil profil user dengan Bearer token
        fetchProfile();

        // Fetch menu data from API
        ApiService menuApiService = ApiClient.getClient(this, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
        // Menu apps are fetched without a token, unlike the profile and banners.
        Call<MenuResponse> menuCall = menuApiService.getApps();
        trackCall(menuCall);
        menuCall.enqueue(new BannerLoader(this, 29));

        // Ambil data banner dengan token
        String bannerToken = prefManager.getToken();
        // Banners are requested only with a non-empty token; otherwise the list stays empty and no
        // rotation is ever scheduled.
        if (bannerToken != null && !bannerToken.isEmpty()) {
            ApiService bannerApiService = ApiClient.getClient(this, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
            Call<BannerResponse> bannerCall = bannerApiService.getBanners(bannerToken);
            trackCall(bannerCall);
            bannerCall.enqueue(new ObjectAdapter(this, 28));
        }
    }
}
