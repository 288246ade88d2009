/*
 * Drives the two-step WiFi bill flow on the MyRep screen. Mode 0 checks a bill: it needs a
 * selected product, number, name and PIN, then disables the inputs, makes a new refId and enqueues
 * the inquiry with a BillInquiryCallback. Any other mode pays: it needs a PIN plus the refId and a
 * positive invoiceTotal from an earlier inquiry, and it enqueues the payment with a
 * MultiCallbackAdapter. Both requests are asynchronous, so the inputs stay disabled until a
 * callback or a dialog turns them back on.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.text.TextHelper;

import com.v38s.MyRepActivity;

import requests.BillInquiryCallback;

import okhttp3.FormBody;
import okhttp3.Request;

public final class WifiBillClickListener implements View.OnClickListener {
    public final int mode;
    public final MyRepActivity activity;

    public WifiBillClickListener(MyRepActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MyRepActivity activity = this.activity;
                // The product is checked first, so with no product selected the fields are not
                // read or validated.
                if (activity.selectedProduct == null) {
                    Toast.makeText(activity, "Pilih produk terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {
                    String nomor = TextHelper.getText(activity.customerNumberInput);
                    String nama = TextHelper.getText(activity.customerNameInput);
                    String pin = TextHelper.getText(activity.pinInput);
                    // The inquiry needs the number, name and PIN. Only the number goes into the
                    // request; the name travels with the BillInquiryCallback.
                    if (!TextUtils.isEmpty(nomor) && !TextUtils.isEmpty(nama) && !TextUtils.isEmpty(pin)) {
                        activity.setInputsEnabled(false);
                        Toast.makeText(activity, "Cek tagihan...", Toast.LENGTH_SHORT).show();
                        // refId is REF plus the current time in milliseconds, for example
                        // REF1234567890. It replaces any earlier value, and the later payment
                        // sends this same value.
                        activity.refId = "REF" + System.currentTimeMillis();
                        FormBody formBody = new FormBody.Builder()
                                .add("token", activity.token)
                                .add("produk_id", String.valueOf(activity.selectedProduct.getId()))
                                .add("nomor_pelanggan", nomor)
                                .add("ref_id", activity.refId)
                                .build();
                        Request request = new Request.Builder()
                                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/api_wifi_inquiry.php")
                                .post(formBody)
                                .build();
                        activity.httpClient.newCall(request).enqueue(new BillInquiryCallback(activity, nomor, nama, 1));
                    } else {
                        Toast.makeText(activity, "Isi nomor pelanggan, nama customer, dan PIN", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                MyRepActivity act = this.activity;
                String pin = TextHelper.getText(act.pinInput);
                // An empty PIN returns before the inputs are disabled, so the form stays usable.
                if (TextUtils.isEmpty(pin)) {
                    Toast.makeText(act, "PIN tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else {
                    act.setInputsEnabled(false);
                    // A form cleared by MyRepDialogClickListener has an empty refId and a zero
                    // total, so it lands in the else branch.
                    if (!TextUtils.isEmpty(act.refId) && act.invoiceTotal > 0) {
                        Toast.makeText(act, "Memproses pembayaran...", Toast.LENGTH_SHORT).show();
                        // The number and name are read from the fields now and trimmed, rather
                        // than taken from the values used at inquiry time.
                        FormBody formBody = new FormBody.Builder()
                                .add("token", act.token)
                                .add("mode", "pay")
                                .add("produk_id", String.valueOf(act.selectedProduct.getId()))
                                .add("nomor_pelanggan", act.customerNumberInput.getText().toString().trim())
                                .add("nama", act.customerNameInput.getText().toString().trim())
                                .add("ref_id", act.refId)
                                .add("pin", pin)
                                .build();
                        Request request = new Request.Builder()
                                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/api_wifi_transaksi.php")
                                .post(formBody)
                                .build();
                        act.httpClient.newCall(request).enqueue(new MultiCallbackAdapter(act, 1));
                    } else {
                        Toast.makeText(act, "Silakan lakukan cek tagihan terlebih dahulu.", Toast.LENGTH_LONG).show();
                        // The inputs were disabled above, so this branch must turn them back on or
                        // the form would stay locked.
                        act.setInputsEnabled(true);
                    }
                }
            }
        }
    }
}
