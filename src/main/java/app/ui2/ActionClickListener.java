/*
 * Routes taps from many list rows and buttons across the app through one click listener, where the
 * integer signature picks the action and owner and item carry whatever that action needs. Each
 * case casts owner and item to its expected types and reaches the host activity through an
 * adapter's context or extra field, or through a result handler's activity field. It then does one
 * of three things: starts another activity, updates fields on that host, or builds a confirmation
 * dialog whose confirm button gets its own listener. All casts are unchecked, so pairing a
 * signature with the wrong owner or item only fails with ClassCastException when the view is
 * tapped.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.v38s.BankActivity;
import com.v38s.BankListActivity;
import com.v38s.DashboardActivity;
import com.v38s.DetailRiwayatActivity;
import com.v38s.EmoneyActivity;
import com.v38s.GameActivity;
import com.v38s.MyRepActivity;
import com.v38s.NewsActivity;
import com.v38s.PaketDataActivity;
import com.v38s.PerbankanActivity;
import com.v38s.PerbankanTrf;
import com.v38s.PinLoginActivity;
import com.v38s.PlnBulananActivity;
import com.v38s.PlnPrabayarActivity;
import com.v38s.PromoActivity;
import com.v38s.PulsaActivity;
import com.v38s.QrisActivity;
import com.v38s.R;
import com.v38s.RiwayatActivity;
import com.v38s.ScanEmoneyActivity;
import com.v38s.SemuamenuActivity;
import com.v38s.TabunganActivity;
import com.v38s.TransferActivity;
import com.v38s.UbahDataActivity;
import com.v38s.WebViewBeritaActivity;
import com.v38s.models.Berita;
import com.v38s.models.DataItem;
import com.v38s.models.MenuItemModel;
import com.v38s.models.MetodeModel;
import com.v38s.models.MyRepProduk;
import com.v38s.models.ProdukData;
import com.v38s.models.ProdukEmoney;
import com.v38s.models.ProdukGame;
import com.v38s.models.ProdukPulsa;
import com.v38s.models.Promo;

import app.dispatch.ConfirmDialog;
import app.handlers.BankListActionHandler;
import app.pulsa.ProductSelectionListener;
import app.text.TextHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Signatures 0 to 13 each have their own case, and any other value, including negatives, reaches
 * the default case, which expects a DashboardListAdapter owner whose extra is a
 * MenuRefreshListener and a MenuItemModel item.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener performs.
    public final int signature;

    /**
     * Creator of this listener, whose concrete type depends on signature: a ContentAdapter, a
     * DashboardListAdapter, an activity or a result handler.
     */
    public final Object owner;

    /**
     * Per-row payload for the chosen action, for example a model object, a bank name String, a
     * Button whose label is read, or an AlertDialog to dismiss.
     */
    public final Object item;

    /**
     * Stores the values without checking them against each other, so a mismatched signature, owner
     * or item is only detected at click time.
     */
    public ActionClickListener(int signature, Object owner, Object item) {
        this.signature = signature;
        this.owner = owner;
        this.item = item;
    }

    /**
     * Every case ends in a return, so exactly one action runs per click and nothing falls through
     * into the next case.
     */
    @Override
    public final void onClick(View view) {
        // Used only by case 8, which maps a menu name to a fixed index before choosing which
        // screen to start.
        int menuIndex;
        int action = this.signature;
        switch (action) {
            // Bank list row: the adapter's context is a BankListActionHandler whose owner is the
            // bank list screen, which opens the transfer form with the tapped bank name as the
            // bankName extra.
            case 0:
                ContentAdapter contentAdapter = (ContentAdapter) this.owner;
                String bankName = (String) this.item;
                BankListActionHandler bankListActionHandler = (BankListActionHandler) contentAdapter.context;
                BankListActivity bankListActivity = (BankListActivity) bankListActionHandler.owner;
                int bankListDefault = BankListActivity.DEFAULT_VALUE;
                Intent intent = new Intent(bankListActivity, PerbankanTrf.class);
                intent.putExtra("bankName", bankName);
                bankListActivity.startActivity(intent);
                return;
            case 1:
                // E-money product row: a non-empty target number is required, and then a
                // confirmation dialog shows price, discount and total before any purchase request
                // is made.
                ContentAdapter contentAdapter2 = (ContentAdapter) this.owner;
                ProdukEmoney produkEmoney = (ProdukEmoney) this.item;
                EmoneyResultHandler emoneyResultHandler = (EmoneyResultHandler) contentAdapter2.context;
                // If the adapter has no context, the click does nothing.
                if (emoneyResultHandler != null) {
                    EmoneyActivity emoneyActivity = emoneyResultHandler.em;
                    String emoneyTarget = TextHelper.getText(emoneyActivity.numberField);
                    if (TextUtils.isEmpty(emoneyTarget)) {
                        Toast.makeText(emoneyActivity, "Masukkan nomor tujuan!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Discount and promo code are read from the activity at tap time and handed to
                    // the confirm listener, so a promo applied later is not seen by this dialog.
                    double emoneyDiscount = emoneyActivity.promoDiscount;
                    String emoneyPromoCode = emoneyActivity.promoCode;
                    ConfirmDialog confirmDialog = new ConfirmDialog(emoneyActivity);
                    View inflate = emoneyActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_pulsa, (ViewGroup) null);
                    TextView textView = (TextView) inflate.findViewById(R.id.textViewProduk);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.textViewKodeProduk);
                    TextView textView3 = (TextView) inflate.findViewById(R.id.textViewHarga);
                    TextView textView4 = (TextView) inflate.findViewById(R.id.textViewDiskon);
                    TextView textView5 = (TextView) inflate.findViewById(R.id.textViewTotal);
                    Button button = (Button) inflate.findViewById(R.id.buttonKonfirmasi);
                    // The total is price minus discount, floored at zero: a price of 10,000 with a
                    // discount of 12,000 shows a total of 0, not -2,000.
                    double harga = produkEmoney.getHarga() - emoneyDiscount;
                    if (harga < 0.0d) {
                        harga = 0.0d;
                    }
                    // The pattern groups thousands and prints no decimals, using the default
                    // locale's grouping symbol, so 15000.0 prints as 15,000 or 15.000 depending on
                    // the device locale.
                    DecimalFormat decimalFormat = new DecimalFormat("#,###");
                    textView.setText("Pilihan Produk: " + produkEmoney.getNama());
                    textView2.setText("Kode Produk: " + produkEmoney.getKode());
                    textView3.setText("Harga: Rp " + decimalFormat.format(produkEmoney.getHarga()));
                    // The discount row is hidden completely when there is no discount, instead of
                    // showing Rp 0.
                    if (emoneyDiscount > 0.0d) {
                        textView4.setText("Diskon: Rp " + decimalFormat.format(emoneyDiscount));
                        textView4.setVisibility(View.VISIBLE);
                    } else {
                        textView4.setVisibility(View.GONE);
                    }
                    textView5.setText("Total: Rp " + decimalFormat.format(harga));
                    // The confirm listener receives the already floored total, the target, the
                    // discount and the promo code; the trailing 0 separates this call from the
                    // package-data call in case 11, which passes 1.
                    button.setOnClickListener(new ProductConfirmListener(emoneyActivity, confirmDialog, produkEmoney, harga, emoneyTarget, emoneyDiscount, emoneyPromoCode, 0));
                    confirmDialog.setContentView(inflate);
                    confirmDialog.show();
                    return;
                }
                return;
            // Quick amount button: copies the tapped button's label into the amount field as it
            // is, so the label must already be a valid amount.
            case 2:
                PerbankanActivity perbankanActivity = (PerbankanActivity) this.owner;
                perbankanActivity.amountInput.setText(((Button) this.item).getText().toString());
                return;
            case 3:
                // PIN keypad key: appends the button's label to the activity's pinBuffer, which is
                // shared by all keypad keys and cleared by resetPin.
                PinLoginActivity pinLoginActivity = (PinLoginActivity) this.owner;
                int pinDefault = PinLoginActivity.DEFAULT_ARG;
                String digit = ((Button) this.item).getText().toString();
                StringBuilder sb = pinLoginActivity.pinBuffer;
                // Taps are ignored after login or once six characters are buffered, so extra taps
                // made while the PIN is being checked are dropped.
                if (pinLoginActivity.loggedIn || sb.length() >= 6) {
                    return;
                }
                sb.append(digit);
                // The regex "." matches every character, so the field shows one bullet per entered
                // digit, for example three bullets after "123".
                pinLoginActivity.pinInput.setText(sb.toString().replaceAll(".", "\u2022"));
                // Only the sixth digit triggers the check; shorter input just waits for more taps.
                if (sb.length() == 6) {
                    String enteredPin = sb.toString();
                    String serverPin = pinLoginActivity.serverPin;
                    // A null serverPin means the PIN has not been loaded yet, so the entry is
                    // thrown away through resetPin instead of being compared.
                    if (serverPin == null) {
                        Toast.makeText(pinLoginActivity, "PIN belum dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
                        pinLoginActivity.resetPin();
                        return;
                    } else if (enteredPin.equals(serverPin)) {
                        pinLoginActivity.onLoginSuccess("PIN");
                        return;
                    } else {
                        Toast.makeText(pinLoginActivity, "PIN salah. Coba lagi.", Toast.LENGTH_SHORT).show();
                        pinLoginActivity.resetPin();
                        return;
                    }
                }
                return;
            case 4:
                // History row: the activity comes from the adapter's extra, and the DataItem goes
                // to the detail screen as an extra, which requires DataItem to be Parcelable or
                // Serializable.
                DashboardListAdapter dashboardListAdapter = (DashboardListAdapter) this.owner;
                DataItem dataItem = (DataItem) this.item;
                RiwayatRefreshListener riwayatContextHolder = (RiwayatRefreshListener) dashboardListAdapter.extra;
                Context context = riwayatContextHolder.activity;
                int riwayatDefault = RiwayatActivity.DEFAULT_TAB;
                Intent intent2 = new Intent(context, DetailRiwayatActivity.class);
                intent2.putExtra("data_item", dataItem);
                context.startActivity(intent2);
                return;
            case 5:
                // Upload dialog button: the dialog is dismissed only once a bitmap has been
                // picked; otherwise it stays open and a prompt toast is shown.
                UbahDataActivity ubahDataActivity = (UbahDataActivity) this.owner;
                AlertDialog alertDialog = (AlertDialog) this.item;
                if (ubahDataActivity.selectedBitmap != null) {
                    Toast.makeText(ubahDataActivity, "Gambar siap diupload", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                    return;
                }
                Toast.makeText(ubahDataActivity, "Silakan pilih gambar terlebih dahulu", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // News row: a null id is sent as an empty string, so the web view screen always
                // receives a String extra.
                ContentAdapter contentAdapter3 = (ContentAdapter) this.owner;
                Berita berita = (Berita) this.item;
                NewsActivity newsActivity = (NewsActivity) contentAdapter3.context;
                Intent intent3 = new Intent(newsActivity, WebViewBeritaActivity.class);
                intent3.putExtra("id", berita.getId() != null ? berita.getId() : "");
                newsActivity.startActivity(intent3);
                return;
            case 7:
                // Game product row: works like case 1 but requires a username, always shows the
                // discount row (Rp 0 when there is none), and floors the total with Math.max.
                ContentAdapter contentAdapter4 = (ContentAdapter) this.owner;
                ProdukGame produkGame = (ProdukGame) this.item;
                GamePromoResultHandler gamePromoResultHandler = (GamePromoResultHandler) contentAdapter4.context;
                GameActivity gameActivity = gamePromoResultHandler.activity;
                String username = TextHelper.getText(gameActivity.usernameField);
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(gameActivity, "Masukkan username!", Toast.LENGTH_SHORT).show();
                    return;
                }
                double gameDiscount = gameActivity.promoDiscount;
                String gamePromoCode = gameActivity.selectedPromoCode;
                ConfirmDialog confirmDialog2 = new ConfirmDialog(gameActivity);
                View inflate2 = gameActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_game, (ViewGroup) null);
                TextView textView6 = (TextView) inflate2.findViewById(R.id.textViewProduk);
                TextView textView7 = (TextView) inflate2.findViewById(R.id.textViewKodeProduk);
                TextView textView8 = (TextView) inflate2.findViewById(R.id.textViewHarga);
                TextView textView9 = (TextView) inflate2.findViewById(R.id.textViewDiskon);
                TextView textView10 = (TextView) inflate2.findViewById(R.id.textViewTotal);
                Button button2 = (Button) inflate2.findViewById(R.id.buttonKonfirmasi);
                // Same floor at zero: a price of 50,000 with a discount of 5,000 gives 45,000, and
                // a discount above the price gives 0.
                double max = Math.max(0.0d, produkGame.getHarga() - gameDiscount);
                DecimalFormat decimalFormat2 = new DecimalFormat("#,###");
                textView6.setText("Pilihan Produk: " + produkGame.getNama());
                textView7.setText("Kode Produk: " + produkGame.getKode());
                textView8.setText("Harga: Rp " + decimalFormat2.format(produkGame.getHarga()));
                textView9.setText("Diskon: Rp " + decimalFormat2.format(gameDiscount));
                textView10.setText("Total: Rp " + decimalFormat2.format(max));
                // Unlike case 1, the confirm listener gets no computed total or discount, only the
                // product, username and promo code.
                button2.setOnClickListener(new GameConfirmClickListener(gameActivity, confirmDialog2, produkGame, username, gamePromoCode));
                confirmDialog2.setContentView(inflate2);
                confirmDialog2.show();
                return;
            case 8:
                // Dashboard tile: the upper-cased app name is mapped to a fixed index, then the
                // matching screen is started, and unknown names fall back to looking up a class by
                // name.
                DashboardListAdapter dashboardListAdapter2 = (DashboardListAdapter) this.owner;
                MenuItemModel menuItemModel = (MenuItemModel) this.item;
                DashboardPermissionCallback dashboardPermissionCallback = (DashboardPermissionCallback) dashboardListAdapter2.extra;
                if (dashboardPermissionCallback != null) {
                    DashboardActivity dashboardActivity = dashboardPermissionCallback.activity;
                    HashSet hashSet = DashboardActivity.menuCategories;
                    // getAppName must not return null, because it is upper-cased right away;
                    // toUpperCase uses the default locale.
                    String appName = menuItemModel.getAppName();
                    switch (appName.toUpperCase()) {
                        case "E-WALLET":
                            menuIndex = 0;
                            break;
                        case "QRIS":
                            menuIndex = 1;
                            break;
                        case "PROMO":
                            menuIndex = 2;
                            break;
                        case "PULSA":
                            menuIndex = 3;
                            break;
                        // Both GAS NEGARA and PLN PASCABAYAR open PlnBulananActivity.
                        case "GAS NEGARA":
                            menuIndex = 4;
                            break;
                        case "PAKET DATA":
                            menuIndex = 5;
                            break;
                        case "TRANSFER BANK":
                            menuIndex = 6;
                            break;
                        case "PLN PASCABAYAR":
                            menuIndex = 7;
                            break;
                        case "SEMUA MENU":
                            menuIndex = 8;
                            break;
                        case "CEK EMONEY":
                            menuIndex = 9;
                            break;
                        case "PLN PRABAYAR":
                            menuIndex = 10;
                            break;
                        default:
                            menuIndex = -1;
                            break;
                    }
                    switch (menuIndex) {
                        case 0:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, EmoneyActivity.class));
                            return;
                        case 1:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, QrisActivity.class));
                            return;
                        case 2:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, PromoActivity.class));
                            return;
                        case 3:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, PulsaActivity.class));
                            return;
                        case 4:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, PlnBulananActivity.class));
                            return;
                        case 5:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, PaketDataActivity.class));
                            return;
                        case 6:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, BankListActivity.class));
                            return;
                        case 7:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, PlnBulananActivity.class));
                            return;
                        case 8:
                            // Semua menu passes along, as a Serializable ArrayList, every menu
                            // item whose upper-cased name is not in
                            // DashboardActivity.menuCategories.
                            Intent intent4 = new Intent(dashboardActivity, SemuamenuActivity.class);
                            ArrayList arrayList = new ArrayList();
                            for (MenuItemModel menuItemModel2 : (List<MenuItemModel>) (List) dashboardActivity.menuItems) {
                                if (!DashboardActivity.menuCategories.contains(menuItemModel2.getAppName().toUpperCase())) {
                                    arrayList.add(menuItemModel2);
                                }
                            }
                            intent4.putExtra("menu_list", arrayList);
                            dashboardActivity.startActivity(intent4);
                            return;
                        case 9:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, ScanEmoneyActivity.class));
                            return;
                        case 10:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, PlnPrabayarActivity.class));
                            return;
                        default:
                            // Falls back to an activity named after the menu entry.
                            try {
                                // Spaces are removed but letter case is kept, so "Cek Saldo" looks
                                // up com.v38s.CekSaldoActivity; if the class is missing, the stack
                                // trace is printed and a toast names the page.
                                dashboardActivity.startActivity(new Intent(dashboardActivity, Class.forName("com.v38s." + appName.replace(" ", "") + "Activity")));
                                return;
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(dashboardActivity, "Halaman " + menuItemModel.getAppName() + " tidak ditemukan.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                    }
                }
                return;
            case 9:
                // Payment method row: static methods are rejected with a toast; any other method
                // becomes BankActivity.selectedMethod, which BankNavigationListener needs before
                // it opens the withdrawal screen.
                DashboardListAdapter dashboardListAdapter3 = (DashboardListAdapter) this.owner;
                MetodeModel metodeModel = (MetodeModel) this.item;
                BankActivity bankActivity = ((BankDataCallback) dashboardListAdapter3.extra).activity;
                int bankDefault = BankActivity.DEFAULT_VALUE;
                if (metodeModel.isStatic()) {
                    Toast.makeText(bankActivity, "Maaf, metode sedang tahap maintenance", Toast.LENGTH_SHORT).show();
                    return;
                }
                bankActivity.selectedMethod = metodeModel;
                Toast.makeText(bankActivity, "Dipilih: " + metodeModel.getNama(), Toast.LENGTH_SHORT).show();
                return;
            case 10:
                // MyRep product row: a null context or a null product does nothing; otherwise the
                // product is selected and the screen switches from the list to the detail form.
                ContentAdapter contentAdapter5 = (ContentAdapter) this.owner;
                MyRepProduk myRepProduk = (MyRepProduk) this.item;
                MyRepRefreshListener myRepRefreshListener = (MyRepRefreshListener) contentAdapter5.context;
                if (myRepRefreshListener != null) {
                    MyRepActivity myRepActivity = myRepRefreshListener.activity;
                    if (myRepProduk == null) {
                        int myRepDefault = MyRepActivity.DEFAULT_VALUE;
                        return;
                    }
                    myRepActivity.selectedProduct = myRepProduk;
                    DecimalFormat decimalFormat3 = new DecimalFormat("#,###");
                    myRepActivity.productNameText.setText(myRepProduk.getNama());
                    myRepActivity.productCodeText.setText("Kode: " + myRepProduk.getKode());
                    myRepActivity.adminText.setText("Admin: Rp " + decimalFormat3.format(myRepProduk.getAdmin()));
                    // The total starts equal to the admin fee alone, because the invoice amount is
                    // reset to 0 just below.
                    myRepActivity.totalText.setText("Total: Rp " + decimalFormat3.format(myRepProduk.getAdmin()));
                    myRepActivity.recyclerView.setVisibility(View.GONE);
                    myRepActivity.detailLayout.setVisibility(View.VISIBLE);
                    // Clears the customer and invoice data left from a previously selected
                    // product, so an old lookup result is neither shown nor reused.
                    myRepActivity.customerNumber = "";
                    myRepActivity.invoiceTotal = 0;
                    myRepActivity.customerName = "";
                    myRepActivity.resultLayout.setVisibility(View.GONE);
                    myRepActivity.setInputsEnabled(true);
                    return;
                }
                return;
            case 11:
                // Package data row: here the owner is the result handler itself, not an adapter;
                // the rest follows case 1, using the phone field and shorter labels.
                PaketDataResultHandler paketDataResultHandler = (PaketDataResultHandler) this.owner;
                ProdukData produkData = (ProdukData) this.item;
                PaketDataActivity paketDataActivity = paketDataResultHandler.activity;
                String dataTarget = TextHelper.getText(paketDataActivity.phoneInput);
                if (TextUtils.isEmpty(dataTarget)) {
                    Toast.makeText(paketDataActivity, "Masukkan nomor tujuan!", Toast.LENGTH_SHORT).show();
                    return;
                }
                double dataDiscount = paketDataActivity.promoDiscount;
                String dataPromoCode = paketDataActivity.promoCode;
                ConfirmDialog confirmDialog3 = new ConfirmDialog(paketDataActivity);
                View inflate3 = paketDataActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_pulsa, (ViewGroup) null);
                TextView textView11 = (TextView) inflate3.findViewById(R.id.textViewProduk);
                TextView textView12 = (TextView) inflate3.findViewById(R.id.textViewKodeProduk);
                TextView textView13 = (TextView) inflate3.findViewById(R.id.textViewHarga);
                TextView textView14 = (TextView) inflate3.findViewById(R.id.textViewDiskon);
                TextView textView15 = (TextView) inflate3.findViewById(R.id.textViewTotal);
                Button button3 = (Button) inflate3.findViewById(R.id.buttonKonfirmasi);
                double harga2 = produkData.getHarga() - dataDiscount;
                if (harga2 < 0.0d) {
                    harga2 = 0.0d;
                }
                DecimalFormat decimalFormat4 = new DecimalFormat("#,###");
                textView11.setText("Produk: " + produkData.getNama());
                textView12.setText("Kode: " + produkData.getKode());
                textView13.setText("Harga: Rp " + decimalFormat4.format(produkData.getHarga()));
                if (dataDiscount > 0.0d) {
                    textView14.setText("Diskon: Rp " + decimalFormat4.format(dataDiscount));
                    textView14.setVisibility(View.VISIBLE);
                } else {
                    textView14.setVisibility(View.GONE);
                }
                textView15.setText("Total: Rp " + decimalFormat4.format(harga2));
                button3.setOnClickListener(new ProductConfirmListener(paketDataActivity, confirmDialog3, produkData, harga2, dataTarget, dataDiscount, dataPromoCode, 1));
                confirmDialog3.setContentView(inflate3);
                confirmDialog3.show();
                return;
            case 12:
                // Promo row: returns the chosen promo to the calling screen as an OK result and
                // closes the picker; a null promo or a null context leaves the picker open.
                ContentAdapter contentAdapter6 = (ContentAdapter) this.owner;
                Promo promo = (Promo) this.item;
                PromoActionHandler promoResultHandler = (PromoActionHandler) contentAdapter6.context;
                if (promoResultHandler != null) {
                    PromoActivity promoActivity = promoResultHandler.activity;
                    int promoDefault = PromoActivity.DEFAULT_FLAGS;
                    if (promo != null) {
                        Intent intent5 = new Intent();
                        intent5.putExtra("promo_selected", promo);
                        promoActivity.setResult(Activity.RESULT_OK, intent5);
                        promoActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                // Pulsa row: hands the product to the adapter's ProductSelectionListener, which
                // decides what selecting it means; with no listener, nothing happens.
                ContentAdapter contentAdapter7 = (ContentAdapter) this.owner;
                ProdukPulsa produkPulsa = (ProdukPulsa) this.item;
                ProductSelectionListener productSelectionListener = (ProductSelectionListener) contentAdapter7.context;
                if (productSelectionListener != null) {
                    productSelectionListener.onProductSelected(produkPulsa);
                    return;
                }
                return;
            default:
                // Full menu list row: a status of Maintenance or Soon, in any letter case, blocks
                // navigation with a toast before any name matching.
                DashboardListAdapter dashboardListAdapter4 = (DashboardListAdapter) this.owner;
                MenuItemModel menuItemModel3 = (MenuItemModel) this.item;
                MenuRefreshListener menuRefreshListener = (MenuRefreshListener) dashboardListAdapter4.extra;
                if (menuRefreshListener != null) {
                    SemuamenuActivity semuamenuActivity = menuRefreshListener.activity;
                    int menuDefault = SemuamenuActivity.DEFAULT_VALUE;
                    String status = menuItemModel3.getStatus();
                    String menuName = menuItemModel3.getAppName().trim();
                    if ("Maintenance".equalsIgnoreCase(status)) {
                        Toast.makeText(semuamenuActivity, "Menu '" + menuName + "' sedang dalam perbaikan.", Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("Soon".equalsIgnoreCase(status)) {
                        Toast.makeText(semuamenuActivity, "Menu '" + menuName + "' akan segera hadir.", Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("KEMITRAAN".equalsIgnoreCase(menuName)) {
                        semuamenuActivity.startActivity(new Intent(semuamenuActivity, TabunganActivity.class));
                        return;
                    } else if ("VASHPAYVIRTUAL".equalsIgnoreCase(menuName)) {
                        semuamenuActivity.startActivity(new Intent(semuamenuActivity, TransferActivity.class));
                        return;
                    } else if ("INTERNET".equalsIgnoreCase(menuName)) {
                        semuamenuActivity.startActivity(new Intent(semuamenuActivity, MyRepActivity.class));
                        return;
                    } else if ("QRISSESAMA".equalsIgnoreCase(menuName)) {
                        semuamenuActivity.startActivity(new Intent(semuamenuActivity, QrisActivity.class));
                        return;
                    } else if ("GAMES".equalsIgnoreCase(menuName)) {
                        semuamenuActivity.startActivity(new Intent(semuamenuActivity, GameActivity.class));
                        return;
                    } else {
                        // Builds a PascalCase activity name from the menu entry, e.g. "cek saldo" -> CekSaldoActivity.
                        try {
                            // The name is lower-cased and split on runs of whitespace, and empty
                            // pieces are skipped, so "PLN  BULANAN" becomes PlnBulanan.
                            String[] split = menuName.toLowerCase().split("\\s+");
                            StringBuilder sb3 = new StringBuilder();
                            for (String word : split) {
                                if (!word.isEmpty()) {
                                    sb3.append(Character.toUpperCase(word.charAt(0)));
                                    sb3.append(word.substring(1));
                                }
                            }
                            semuamenuActivity.startActivity(new Intent(semuamenuActivity, Class.forName("com.v38s." + sb3.toString() + "Activity")));
                            return;
                        } catch (ClassNotFoundException e) {
                            // A missing class is logged under the SemuamenuActivity tag together
                            // with the exception, and the user sees a toast naming the menu.
                            Log.e("SemuamenuActivity", "Activity not found for: " + menuName, e);
                            Toast.makeText(semuamenuActivity, "Halaman untuk '" + menuName + "' tidak ditemukan.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                return;
        }
    }
}
