/*
 * Receives both outcomes of a Volley transaction request made for ProsesTari and writes the result
 * into the activity's statusText. When the JSON reply has status success, it is rendered as an
 * HTML receipt with the reference, product, number, amounts in rupiah, the transaction status and
 * a note. Any other status shows the server message instead. After parsing succeeds or fails, and
 * after network errors, the progress view is hidden and the confirm button is re-enabled so the
 * user can try again.
 */
package app.ui2;

import android.text.Html;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.v38s.ProsesTari;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

public final class TransactionResponseListener implements Response.Listener, Response.ErrorListener {
    public final ProsesTari activity;

    public TransactionResponseListener(ProsesTari activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String response2 = (String) response;
        ProsesTari activity = this.activity;
        activity.getClass();
        // The outer try/finally restores the controls whether the inner block finishes normally or
        // catches an exception. A reply that is not JSON, such as an HTML error page, lands in the
        // inner catch.
        try {
            try {
                JSONObject json = new JSONObject(response2);

                // optString with defaults keeps missing keys from throwing: a reply without status
                // counts as failed, and one without message shows the generic text.
                final String status = json.optString("status", "failed");
                final String message = json.optString("message", "Terjadi kesalahan");

                // equalsIgnoreCase also accepts SUCCESS or Success.
                if (status.equalsIgnoreCase("success")) {

                    String refId = json.optString("ref_id");
                    String produk = json.optString("produk");
                    String nomorTujuan = json.optString("nomor");


                    // optInt returns 0 when a key is missing or not numeric and drops any
                    // fraction. A missing total_bayar therefore formats as zero rupiah, and
                    // 10000.75 is shown as 10000.
                    int nominal = json.optInt("nominal");
                    int totalBayar = json.optInt("total_bayar");
                    int saldoAkhir = json.optInt("saldo_akhir");
                    String statusTrx = json.optString("trx_status");
                    String sn = json.optString("sn");


                    // Format angka
                    NumberFormat formatRpApi = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

                    // In the in-ID locale the currency formatter uses the rupiah symbol and dots
                    // as thousand separators.
                    String nominalStr = formatRpApi.format(nominal);
                    String totalBayarStr = formatRpApi.format(totalBayar);
                    String saldoAkhirStr = formatRpApi.format(saldoAkhir);


// Bangun tampilan HTML (card layout style)
                    StringBuilder html = new StringBuilder();
                    html.append("<div style='font-family:sans-serif; line-height:1.6; padding:12px;'>");

// Header status
                    if (statusTrx.equalsIgnoreCase("Sukses")) {
                        // The header depends on trx_status, not on status. Sukses and Pending, in
                        // any letter case, get green and amber headers. Every other value,
                        // including an empty one, is shown as failed even though status was
                        // success.
                        html.append("<div style='text-align:center; font-size:18px; font-weight:bold; color:#2ecc71;'>").append("\u2705 TRANSAKSI SUKSES").append("</div>");
                    } else if (statusTrx.equalsIgnoreCase("Pending")) {
                        html.append("<div style='text-align:center; font-size:18px; font-weight:bold; color:#f39c12;'>").append("\u23f3 TRANSAKSI PENDING").append("</div>");
                    } else {
                        html.append("<div style='text-align:center; font-size:18px; font-weight:bold; color:#e74c3c;'>").append("\u274c TRANSAKSI GAGAL").append("</div>");
                    }

// Divider
                    html.append("<hr style='margin:8px 0;'/>");

// Detail transaksi
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83E\uDDFE <b>Ref: </b>").append("</span><span>").append(refId).append("</span></div>");
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83C\uDFE6 <b>Dari: </b>").append("</span><span>").append(produk).append("</span></div>");
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83D\uDCF1 <b>Nomor Tujuan: </b>").append("</span><span>").append(nomorTujuan).append("</span></div>");
                    // Html.fromHtml ignores display:flex and justify-content, so each row renders
                    // as its label followed directly by its value.
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83D\uDCB0 <b>Nominal: </b>").append("</span><span>").append(nominalStr).append("</span></div>");
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83D\uDCB8 <b>Total+Admin: </b>").append("</span><span>").append(totalBayarStr).append("</span></div>");
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83D\uDCBC <b>Saldo Akhir: </b>").append("</span><span>").append(saldoAkhirStr).append("</span></div>");
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83D\uDCCC <b>Status: </b></span><span>").append(statusTrx).append("</span></div>");
                    // optString yields an empty string when sn is absent, so an absent note and an
                    // empty note both show as a dash.
                    html.append("<div style='display:flex; justify-content:space-between;'><span>\uD83E\uDDFE <b>Ket: </b></span><span>").append(sn.isEmpty() ? "-" : sn).append("</span></div>");

// Footer
                    html.append("<hr style='margin:8px 0;'/>");
                    html.append("<div style='text-align:center; font-size:12px; color:#7f8c8d;'>")
                            .append("Terima kasih telah menggunakan layanan kami \uD83D\uDE4F")
                            .append("</div>");

                    html.append("</div>");

// Tampilkan ke TextView
                    activity.statusText.setText(Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    // This text is set as plain text rather than HTML, so the newline produces a
                    // real line break before the server message.
                    activity.statusText.setText("\u274c Transaksi gagal!" + "\n" + message);
                }
            } catch (Exception e) {
                // getMessage may be null, and in that case the text ends with the word null.
                activity.statusText.setText("Error parsing: " + e.getMessage());
            }
        } finally {
            activity.progressContainer.setVisibility(android.view.View.GONE);
            activity.confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProsesTari activity = this.activity;
        // The network-error path restores the same two controls as the finally block in
        // onResponse, and does so before writing the message.
        activity.progressContainer.setVisibility(android.view.View.GONE);
        activity.confirmButton.setEnabled(true);
        // When the error carries no message, the fallback text is shown instead of the word null.
        activity.statusText.setText("Error koneksi: " + (error.getMessage() != null ? error.getMessage() : "Tidak dapat terhubung ke server"));

    }
}
