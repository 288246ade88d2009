/*
 * Carries one screen update: run branches on taskId, target is the screen or a callback object
 * that holds it, and payload is the body, error, list or message that branch needs. Each branch
 * casts both fields to the types it expects, so a taskId paired with objects of other types fails
 * with a ClassCastException when run. Branches parse JSON with Gson or org.json, fill views and
 * lists, show toasts, dialogs and notifications, and stop spinners or re-enable inputs when a
 * request ends. Any taskId without its own case, outside 0 to 28, reaches the default branch,
 * which reports an exception on a TopUpActivity.
 */
package app.ui2;

import com.v38s.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.net.MultiplexCallback;
import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.v38s.DashboardActivity;
import com.v38s.MainActivity;
import com.v38s.MyRepActivity;
import com.v38s.OnboardingActivity;
import com.v38s.PaketDataActivity;
import com.v38s.PlnBulananActivity;
import com.v38s.PlnPrabayarActivity;
import com.v38s.PlnProsesActivity;
import com.v38s.PromoActivity;
import com.v38s.PulsaActivity;
import com.v38s.PulsaProses;
import com.v38s.QrisUserActivity;
import com.v38s.ResetPinActivity;
import com.v38s.RiwayatActivity;
import com.v38s.SplashActivity;
import com.v38s.TopUpActivity;
import com.v38s.models.ProdukData;
import com.v38s.models.ProdukPulsa;
import com.v38s.utils.PrefManager;
import tasks.CountdownTask;
import timers.PollTimer;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable posted to the UI thread; taskId selects which screen update to perform.
 */
public final class UiTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 each have a case, and every other value takes the
     * default branch.
     */
    public final int taskId;
    /**
     * Object the branch updates. It is either the screen itself or a callback object whose target
     * or payload field holds the screen, depending on the branch.
     */
    public final Object target;
    /**
     * Data for the branch: a response body string, an IOException or other exception, a parsed
     * list, a message, an okhttp Response or a PrefManager.
     */
    public final Object payload;

    /**
     * The caller must pair taskId with a target and payload of the types that branch casts them
     * to.
     */
    public UiTask(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes taskId at 18, the branch that shows the retry dialog on PulsaProses after a failed
     * request.
     */
    public UiTask(IOException error, PulsaProses proses) {
        this.taskId = 18;
        this.payload = error;
        this.target = proses;
    }

    /**
     * Handles task 21. It parses the QRIS creation body and fills the status, nominal and order ID
     * on the QrisUserActivity held in the handler's payload field.
     */
    private final void showQrisResult() {
        ActionHandler handler = (ActionHandler) this.target;
        String body = (String) this.payload;
        QrisUserActivity activity = (QrisUserActivity) handler.payload;
        int defaultTab = QrisUserActivity.DEFAULT_TAB;
        // Both indicators are stopped before parsing, so they end on every path, including a body
        // that is not JSON.
        activity.setLoading(false);
        activity.swipeRefresh.setRefreshing(false);
        try {
            JSONObject json = new JSONObject(body);
            // A missing success key counts as false, so only an explicit true gets past this
            // check.
            boolean success = json.optBoolean("success", false);
            String message = json.optString("message", "Tidak ada pesan");
            if (!success) {
                activity.tvPaymentStatus.setText("\u274c " + message);
                activity.tvPaymentStatus.setTextColor(Color.RED);
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                activity.tvPaymentStatus.setText("\u26a0\ufe0f Data tidak ditemukan dalam respons.");
                activity.tvPaymentStatus.setTextColor(Color.RED);
                return;
            }
            String orderId = data.optString("order_id", "-");
            // A missing nominal defaults to 0.0 and shows as "Rp 0". For example, 25000 is shown
            // as "Rp 25.000" with id-ID grouping.
            double nominal = data.optDouble("nominal", 0.0);
            String qrisUrl = data.optString("qris_url", "");
            String qrisImage = data.optString("qris_image", "");
            activity.tvPaymentStatus.setText("\u2705 QRIS Berhasil Dibuat");
            activity.tvPaymentStatus.setTextColor(Color.parseColor("#00C853"));
            TextView merchantView = activity.tvMerchant;
            String nominalText = "Rp " + NumberFormat.getInstance(new Locale("id", "ID")).format(nominal);
            merchantView.setText("Nominal: " + nominalText);
            activity.tvHint.setText("Order ID: " + orderId);
            // qris_url is preferred. qris_image is loaded into the same WebView only when the URL
            // is empty, and when both are empty the status becomes a warning.
            if (!TextUtils.isEmpty(qrisUrl)) {
                activity.webView.loadUrl(qrisUrl);
                return;
            }
            if (!TextUtils.isEmpty(qrisImage)) {
                activity.webView.loadUrl(qrisImage);
                return;
            }
            activity.tvPaymentStatus.setText("\u26a0\ufe0f QRIS tidak tersedia.");
            activity.tvPaymentStatus.setTextColor(Color.RED);
            return;
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, on a body that is not a JSON object.
            // The opt calls fall back to their defaults for missing keys.
            activity.tvPaymentStatus.setTextColor(Color.RED);
            activity.tvPaymentStatus.setText("\u274c Respons tidak valid atau server error.");
            Log.e("QrisUserActivity", "JSON Parse Error: " + e.getMessage());
            return;
        }
    }

    /**
     * Handles task 28 by showing the connection error's message on TopUpActivity.
     */
    private final void showTopUpError() {
        TopUpActivity activity = (TopUpActivity) this.target;
        Throwable error = (IOException) this.payload;
        int initialValue = TopUpActivity.INITIAL_VALUE;
        activity.getClass();
        Toast.makeText(activity, "Error koneksi: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void run() {
        // Each case casts target and payload, updates the screen and returns, so no case falls
        // through into the next.
        int taskId = this.taskId;
        Object payload = this.payload;
        Object target = this.target;
        switch (taskId) {
            // Payment request to MyRepActivity failed with an IOException. The error is shown and
            // the inputs are re-enabled so the user can submit again.
            case 0:
                {
                    MultiCallbackAdapter adapter = (MultiCallbackAdapter) target;
                    Throwable e = (IOException) payload;
                    MyRepActivity activity = (MyRepActivity) adapter.target;
                    Toast.makeText(activity, "Gagal bayar: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    int defaultTab = MyRepActivity.DEFAULT_TAB;
                    activity.setInputsEnabled(true);
                    return;
                }
            case 1:
                {
                    int successFlag = 0;
                    MultiCallbackAdapter adapter = (MultiCallbackAdapter) target;
                    String body = (String) payload;
                    MyRepActivity activity = (MyRepActivity) adapter.target;
                    int defaultTab = MyRepActivity.DEFAULT_TAB;
                    try {
                        // Payment response. successFlag is set only when "success" is present and
                        // true, and message and status default to empty strings.
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        Map members = root.asMap();
                        if (members.containsKey("success") && root.get("success").getAsBoolean()) {
                            successFlag = 1;
                        }
                        boolean hasMessage = members.containsKey("message");
                        String status = "";
                        String message;
                        if (hasMessage) {
                            message = root.get("message").getAsString();
                        } else {
                            message = "";
                        }
                        if (members.containsKey("status")) {
                            status = root.get("status").getAsString();
                        }
                        // With success, only a status of "pending", in any case, gets the pending
                        // dialog. "sukses", "success", any other value or an empty status all get
                        // the success dialog. Without success the inputs are re-enabled.
                        if (successFlag != 0) {
                            if (!TextUtils.isEmpty(status)) {
                                if (!status.equalsIgnoreCase("sukses") && !status.equalsIgnoreCase("success")) {
                                    if (status.equalsIgnoreCase("pending")) {
                                        activity.showPendingDialog(message);
                                    } else {
                                        activity.showSuccessDialog(message, root);
                                    }
                                } else {
                                    activity.showSuccessDialog(message, root);
                                }
                            } else {
                                activity.showSuccessDialog(message, root);
                            }
                        } else {
                            Toast.makeText(activity, "Pembayaran gagal: " + message, Toast.LENGTH_LONG).show();
                            activity.setInputsEnabled(true);
                        }
                    } catch (Exception e) {
                        // Catches non-JSON bodies as well as members that are not booleans or
                        // strings, and re-enables the inputs as the failure path does.
                        e.printStackTrace();
                        Toast.makeText(activity, "Gagal parsing pembayaran: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        activity.setInputsEnabled(true);
                    }
                    return;
                }
            // Any other exception while processing the payment. The recovery is the same as in
            // case 0.
            case 2:
                {
                    MultiCallbackAdapter adapter = (MultiCallbackAdapter) target;
                    Throwable e = (Exception) payload;
                    MyRepActivity activity = (MyRepActivity) adapter.target;
                    Toast.makeText(activity, "Gagal memproses pembayaran: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    int defaultTab = MyRepActivity.DEFAULT_TAB;
                    activity.setInputsEnabled(true);
                    return;
                }
            // Data package list for PaketDataActivity, found in the MultiplexCallback's target.
            case 3:
                {
                    MultiplexCallback callback = (MultiplexCallback) target;
                    String body = (String) payload;
                    PaketDataActivity activity = (PaketDataActivity) callback.target;
                    ArrayList products = activity.filteredProducts;
                    ArrayList allProducts = activity.allProducts;
                    try {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        // A missing "success" member, or a missing "message" on failure, makes get
                        // return null. The call on it then throws and ends in the catch below.
                        if (!root.get("success").getAsBoolean()) {
                            Toast.makeText(activity, root.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // allProducts is rebuilt from the items whose kategori is "data" in
                            // any case. The filtered list is then reset to the full set before the
                            // adapter is notified.
                            JsonArray items = root.getAsJsonArray("data");
                            allProducts.clear();
                            for (int index = 0; index < items.size(); index++) {
                                JsonObject item = items.get(index).getAsJsonObject();
                                if (item.get("kategori").getAsString().equalsIgnoreCase("data")) {
                                    double price = item.get("harga").getAsDouble();
                                    // "#,###" rounds to whole units and groups with the default
                                    // locale's separator. For example, 12500.0 gives "12,500" in
                                    // an English locale.
                                    String formatted = new DecimalFormat("#,###").format(price);
                                    allProducts.add(new ProdukData(item.get("nama").getAsString(), item.get("kode").getAsString(), item.get("brand").getAsString(),
                                            item.get("kategori").getAsString(), price, "Rp " + formatted));
                                }
                            }
                            products.clear();
                            products.addAll(allProducts);
                            activity.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "Kesalahan parsing data: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // This runs after both the parsed and the error paths, so the refresh spinner
                    // always stops.
                    activity.swipeRefresh.setRefreshing(false);
                    return;
                }
            // Product load for PaketDataActivity failed. The error is shown and the spinner is
            // stopped.
            case 4:
                {
                    MultiplexCallback callback = (MultiplexCallback) target;
                    Throwable e = (IOException) payload;
                    PaketDataActivity activity = (PaketDataActivity) callback.target;
                    Toast.makeText(activity, "Gagal memuat produk: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    activity.swipeRefresh.setRefreshing(false);
                    return;
                }
            // Shows the biometric error text on the activity held by the PinBiometricCallback.
            case 5:
                {
                    PinBiometricCallback callback = (PinBiometricCallback) target;
                    CharSequence text = (CharSequence) payload;
                    Toast.makeText(callback.activity, "Biometric error: " + text, Toast.LENGTH_SHORT).show();
                    return;
                }
            // PLN monthly request failed. The loading bar is hidden before the error is shown.
            case 6:
                {
                    PayloadHandler holder = (PayloadHandler) target;
                    Throwable e = (IOException) payload;
                    PlnBulananActivity activity = (PlnBulananActivity) holder.target;
                    activity.loadingBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Koneksi gagal: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            // Shows an error message on the monthly PLN screen and leaves the loading bar as it
            // is.
            case 7:
                {
                    PayloadHandler holder = (PayloadHandler) target;
                    String message = (String) payload;
                    Toast.makeText((PlnBulananActivity) holder.target, "Error: " + message, Toast.LENGTH_SHORT).show();
                    return;
                }
            // The same failure as case 6, but reached through a MultiplexCallback. It also shows a
            // failed-transaction notification.
            case 8:
                {
                    MultiplexCallback callback = (MultiplexCallback) target;
                    Throwable e = (IOException) payload;
                    PlnBulananActivity activity = (PlnBulananActivity) callback.target;
                    activity.loadingBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Koneksi gagal: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    PlnBulananActivity.showTransactionNotification(activity, "Transaksi Gagal", "Koneksi gagal. Silakan coba lagi.");
                    return;
                }
            // Prepaid PLN product list. It requires status "success", reads the "produk" array and
            // keeps only items whose kategori is "PLN", ignoring case.
            case 9:
                {
                    MultiTypeHolder holder = (MultiTypeHolder) target;
                    String body = (String) payload;
                    PlnPrabayarActivity activity = (PlnPrabayarActivity) holder.target;
                    ArrayList products = activity.products;
                    try {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        if (!root.get("status").getAsString().equalsIgnoreCase("success")) {
                            Toast.makeText(activity, root.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            JsonArray items = root.getAsJsonArray("produk");
                            // The list is cleared only after a success status, so a non-success
                            // response leaves the previous list on screen.
                            products.clear();
                            for (int index = 0; index < items.size(); index++) {
                                JsonObject item = items.get(index).getAsJsonObject();
                                if (item.get("kategori").getAsString().equalsIgnoreCase("PLN")) {
                                    double price = item.get("harga").getAsDouble();
                                    String formatted = new DecimalFormat("#,###").format(price);
                                    products.add(new ProdukPulsa(item.get("nama").getAsString(), item.get("kode").getAsString(), item.get("brand").getAsString(), price,
                                            "Rp " + formatted));
                                }
                            }
                            activity.productAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Terjadi kesalahan parsing data", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            // Product load for PlnPrabayarActivity failed. Only a toast is shown.
            case 10:
                {
                    MultiTypeHolder holder = (MultiTypeHolder) target;
                    Throwable e = (IOException) payload;
                    Toast.makeText((PlnPrabayarActivity) holder.target, "Gagal memuat produk: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            // PLN purchase request failed. The exception message goes into retryText, and a
            // failure notification is shown.
            case 11:
                {
                    MultiCallbackAdapter adapter = (MultiCallbackAdapter) target;
                    Throwable e = (IOException) payload;
                    PlnProsesActivity activity = (PlnProsesActivity) adapter.target;
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.statusText.setText("\u274c Gagal koneksi server");
                    activity.retryText.setVisibility(View.VISIBLE);
                    activity.retryText.setText(e.getMessage());
                    activity.showFailureNotification("Gagal koneksi ke server, silakan coba lagi.");
                    return;
                }
            // PLN purchase result. status defaults to "failed", so a body without it takes the
            // failure branch. message defaults to "Tidak ada pesan".
            case 12:
                {
                    MultiCallbackAdapter adapter = (MultiCallbackAdapter) target;
                    String body = (String) payload;
                    PlnProsesActivity activity = (PlnProsesActivity) adapter.target;
                    activity.loadingBar.setVisibility(View.GONE);
                    try {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        String status = "failed";
                        Map members = root.asMap();
                        if (members.containsKey("status")) {
                            status = root.get("status").getAsString();
                        }
                        String message;
                        if (members.containsKey("message")) {
                            message = root.get("message").getAsString();
                        } else {
                            message = "Tidak ada pesan";
                        }
                        if (status.equalsIgnoreCase("success")) {
                            // The success path needs a "data" object. When it is missing, data is
                            // null and asMap throws, which ends in the catch below.
                            JsonObject data = (JsonObject) members.get("data");
                            Map dataMembers = data.asMap();
                            if (dataMembers.containsKey("trx_id")) {
                                data.get("trx_id").getAsString();
                            }
                            // Each detail field falls back to "-" when the key is absent.
                            String refId = dataMembers.containsKey("ref_id") ? data.get("ref_id").getAsString() : "-";
                            String sn = dataMembers.containsKey("sn") ? data.get("sn").getAsString() : "-";
                            String statusValue = dataMembers.containsKey("status") ? data.get("status").getAsString() : "-";
                            activity.statusText.setText("\u2705 Transaksi Berhasil!");
                            activity.timeText.setText("Ref ID : " + refId);
                            activity.totalText.setText("SN     : " + sn);
                            activity.feeText.setText("Status : " + statusValue);
                            activity.feeText.setTextColor(activity.getResources().getColor(R.color.pln_status_success));
                            activity.retryText.setVisibility(View.VISIBLE);
                            activity.retryText.setText(message);
                            // Any running poll timer is cancelled before a new PollTimer is
                            // started, so this branch never leaves two timers running.
                            CountDownTimer timer = activity.pollTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            activity.pollTimer = new PollTimer(activity).start();
                            activity.showSuccessNotification("Pembelian produk " + activity.productName + " berhasil!");
                        } else {
                            activity.statusText.setText("\u274c Transaksi Gagal");
                            activity.feeText.setText("Status : Gagal");
                            activity.feeText.setTextColor(activity.getResources().getColor(R.color.pln_status_failed));
                            activity.retryText.setVisibility(View.VISIBLE);
                            activity.retryText.setText(message);
                            activity.showFailureNotification("Transaksi Anda gagal: " + message);
                        }
                    } catch (Exception e) {
                        // On any exception the raw body is shown in retryText alongside the error
                        // status.
                        activity.statusText.setText("\u274c Error parsing data");
                        activity.retryText.setVisibility(View.VISIBLE);
                        activity.retryText.setText(body);
                        activity.showFailureNotification("Terjadi kesalahan saat memproses data.");
                    }
                    return;
                }
            // Promo list loaded. The new items replace the old ones, and the screen switches
            // between the empty text and the list.
            case 13:
                {
                    PromoActivity activity = (PromoActivity) target;
                    ArrayList items = (ArrayList) payload;
                    activity.swipeRefresh.setRefreshing(false);
                    ArrayList promos = activity.promos;
                    promos.clear();
                    promos.addAll(items);
                    if (promos.isEmpty()) {
                        activity.emptyText.setVisibility(View.VISIBLE);
                        activity.promoList.setVisibility(View.GONE);
                    } else {
                        activity.emptyText.setVisibility(View.GONE);
                        activity.promoList.setVisibility(View.VISIBLE);
                        activity.promoAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            // A promo load error, shown through PromoActivity's showError.
            case 14:
                {
                    PromoActivity activity = (PromoActivity) target;
                    String message = (String) payload;
                    int defaultFlags = PromoActivity.DEFAULT_FLAGS;
                    activity.showError(message);
                    return;
                }
            // Product load for PulsaActivity failed. Only a toast is shown.
            case 15:
                {
                    MultiTypeHolder holder = (MultiTypeHolder) target;
                    Throwable e = (IOException) payload;
                    Toast.makeText((PulsaActivity) holder.target, "Gagal memuat produk: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            // Pulsa product list. It follows the same flow as case 9 but keeps items whose
            // kategori is "PULSA" in allProducts. It then copies all of them into filteredProducts
            // before notifying the adapter.
            case 16:
                {
                    MultiTypeHolder holder = (MultiTypeHolder) target;
                    String body = (String) payload;
                    PulsaActivity activity = (PulsaActivity) holder.target;
                    ArrayList filtered = activity.filteredProducts;
                    ArrayList all = activity.allProducts;
                    try {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        if (!root.get("status").getAsString().equalsIgnoreCase("success")) {
                            Toast.makeText(activity, root.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            JsonArray items = root.getAsJsonArray("produk");
                            all.clear();
                            for (int index = 0; index < items.size(); index++) {
                                JsonObject item = items.get(index).getAsJsonObject();
                                if (item.get("kategori").getAsString().equalsIgnoreCase("PULSA")) {
                                    double price = item.get("harga").getAsDouble();
                                    String formatted = new DecimalFormat("#,###").format(price);
                                    all.add(new ProdukPulsa(item.get("nama").getAsString(), item.get("kode").getAsString(), item.get("brand").getAsString(), price,
                                            "Rp " + formatted));
                                }
                            }
                            filtered.clear();
                            filtered.addAll(all);
                            activity.productAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Terjadi kesalahan parsing data", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            // Shows a plain toast of the message on PulsaProses.
            case 17:
                {
                    PulsaProses proses = (PulsaProses) target;
                    String message = (String) payload;
                    int defaultFlags = PulsaProses.DEFAULT_FLAGS;
                    proses.getClass();
                    Toast.makeText(proses, message, Toast.LENGTH_SHORT).show();
                    return;
                }
            // Failed pulsa request. The exception is logged, and a dialog that cannot be cancelled
            // makes the user choose between Coba Lagi and Tutup.
            case 18:
                {
                    IOException e = (IOException) payload;
                    PulsaProses proses = (PulsaProses) target;
                    Log.e("PulsaProses", "Request gagal", e);
                    int defaultFlags = PulsaProses.DEFAULT_FLAGS;
                    // The view is inflated with a null parent because it is handed to the dialog
                    // builder through setView.
                    View dialogView = LayoutInflater.from(proses).inflate(R.layout.dialog_emoney_retry, null);
                    LottieAnimationView animation = dialogView.findViewById(R.id.emoney_retry_animation);
                    TextView messageText = dialogView.findViewById(R.id.emoney_retry_message);
                    animation.playAnimation();
                    AlertDialog.Builder builder = new AlertDialog.Builder(proses);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    // PulsaDialogClickListener gets mode 0 for the retry button and mode 1 for the
                    // close button, and the mode is what tells the two apart.
                    PulsaDialogClickListener retryListener = new PulsaDialogClickListener(proses, 0);
                    builder.setPositiveButton("Coba Lagi", retryListener);
                    PulsaDialogClickListener closeListener = new PulsaDialogClickListener(proses, 1);
                    builder.setNegativeButton("Tutup", closeListener);
                    builder.create().show();
                    // submitted is cleared only after the dialog has been built and shown.
                    proses.submitted = false;
                    return;
                }
            case 19:
                {
                    PayloadHandler holder = (PayloadHandler) target;
                    String body = (String) payload;
                    // Polling result for PulsaProses, reached through the RiwayatDetailTask held
                    // in the PayloadHandler's target. A missing status is read as "pending".
                    PulsaProses proses = ((RiwayatDetailTask) holder.target).proses;
                    int defaultFlags = PulsaProses.DEFAULT_FLAGS;
                    try {
                        JSONObject json = new JSONObject(body);
                        String status = json.optString("status", "pending");
                        JSONObject data = json.optJSONObject("data");
                        // The data object is shown whenever it is present, whatever the status.
                        if (data != null) {
                            proses.showTransactionResult(data);
                        }
                        // Success and failure both clear isPolling, reset countdownSeconds to 15 and
                        // post a TimeoutTask. They differ only in the message, the colour, the
                        // screen name ("Riwayat" or "Pulsa") and the mode passed to
                        // PulsaNavigationTask (1 or 0).
                        if ("success".equalsIgnoreCase(status)) {
                            proses.isPolling = false;
                            proses.showStatus(-16711936, "\u2705 Transaksi sukses");
                            PulsaNavigationTask navigation = new PulsaNavigationTask(proses, 1);
                            proses.countdownSeconds = 15;
                            proses.showRedirectMessage("Riwayat");
                            // The task is stored in countdownRunnable as well as posted, so the
                            // screen keeps a reference to the pending countdown.
                            Runnable timeout = proses.countdownRunnable = new CountdownTask(proses, "Riwayat", navigation, 7);
                            proses.mainHandler.post(timeout);
                        } else if ("failed".equalsIgnoreCase(status)) {
                            proses.isPolling = false;
                            proses.showStatus(Color.RED, "\u274c Transaksi gagal");
                            PulsaNavigationTask navigation = new PulsaNavigationTask(proses, 0);
                            proses.countdownSeconds = 15;
                            proses.showRedirectMessage("Pulsa");
                            Runnable timeout = proses.countdownRunnable = new CountdownTask(proses, "Pulsa", navigation, 7);
                            proses.mainHandler.post(timeout);
                        } else {
                            // Any other status, including the "pending" default, only updates the
                            // status line and leaves isPolling unchanged.
                            proses.showStatus(-256, "\u23f3 Menunggu konfirmasi...");
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only logged, and the screen and isPolling
                        // stay as they were.
                        Log.e("PulsaProses", "Polling error", e);
                    }
                    return;
                }
            // QRIS request failed. The loading and refresh indicators are stopped, and a
            // connection error is shown in the status line.
            case 20:
                {
                    ActionHandler handler = (ActionHandler) target;
                    Throwable e = (IOException) payload;
                    QrisUserActivity activity = (QrisUserActivity) handler.payload;
                    int defaultTab = QrisUserActivity.DEFAULT_TAB;
                    activity.setLoading(false);
                    activity.tvPaymentStatus.setTextColor(Color.RED);
                    activity.tvPaymentStatus.setText("\u274c Tidak dapat terhubung ke server.");
                    activity.swipeRefresh.setRefreshing(false);
                    Log.e("QrisUserActivity", "HTTP Error: " + e.getMessage());
                    return;
                }
            // QRIS response, handled in showQrisResult.
            case 21:
                showQrisResult();
                return;
            // Reset PIN error, shown with the exception's message.
            case 22:
                {
                    ResetPinActivity activity = (ResetPinActivity) target;
                    Throwable e = (Exception) payload;
                    int defaultTab = ResetPinActivity.DEFAULT_TAB;
                    activity.getClass();
                    Toast.makeText(activity, "Terjadi kesalahan: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
            // Transaction history loaded. The list is made visible first, and the new items then
            // replace the old ones.
            case 23:
                {
                    RiwayatActivity activity = (RiwayatActivity) target;
                    ArrayList items = (ArrayList) payload;
                    activity.swipeRefresh.setRefreshing(false);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.tvEmpty.setVisibility(View.GONE);
                    ArrayList transactions = activity.transactions;
                    transactions.clear();
                    transactions.addAll(items);
                    // An empty result is passed to showError with a fixed no-history message.
                    if (transactions.isEmpty()) {
                        activity.showError("Tidak ada riwayat transaksi");
                    } else {
                        activity.tvEmpty.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        activity.transactionAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            // History load error, shown through RiwayatActivity's showError.
            case 24:
                {
                    RiwayatActivity activity = (RiwayatActivity) target;
                    String message = (String) payload;
                    int defaultTab = RiwayatActivity.DEFAULT_TAB;
                    activity.showError(message);
                    return;
                }
            // Splash routing. first_time_launch defaults to true, so a fresh install goes to
            // onboarding. After that, a logged-in user goes to the dashboard and anyone else goes
            // to MainActivity.
            case 25:
                {
                    SplashActivity activity = (SplashActivity) target;
                    PrefManager manager = (PrefManager) payload;
                    int initialValue = SplashActivity.INITIAL_VALUE;
                    activity.getClass();
                    if (manager.prefs.getBoolean("first_time_launch", true)) {
                        activity.startActivity(new Intent(activity, OnboardingActivity.class));
                    } else if (manager.isLoggedIn()) {
                        activity.startActivity(new Intent(activity, DashboardActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                    // The splash is finished on every path, so Back does not return to it.
                    activity.finish();
                    return;
                }
            // Non-successful HTTP response on top-up. The toast includes the status code, for
            // example "Gagal konek server (500)".
            case 26:
                {
                    TopUpActivity activity = (TopUpActivity) target;
                    Response response = (Response) payload;
                    int initialValue = TopUpActivity.INITIAL_VALUE;
                    activity.getClass();
                    Toast.makeText(activity, "Gagal konek server (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Shows a top-up message as is in a short toast.
            case 27:
                {
                    TopUpActivity activity = (TopUpActivity) target;
                    String message = (String) payload;
                    int initialValue = TopUpActivity.INITIAL_VALUE;
                    activity.getClass();
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
            // Top-up connection error, handled in showTopUpError.
            case 28:
                showTopUpError();
                return;
            // Every other taskId expects an Exception payload and a TopUpActivity target.
            default:
                {
                    TopUpActivity activity = (TopUpActivity) target;
                    Throwable e = (Exception) payload;
                    int initialValue = TopUpActivity.INITIAL_VALUE;
                    activity.getClass();
                    Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
