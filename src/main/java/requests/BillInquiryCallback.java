/*
 * Turns the OkHttp answer of a bill inquiry into screen updates and always switches to the UI
 * thread before touching views. The body is read on the worker thread. It is then parsed inside a
 * UI-thread lambda that copies the number and name given at construction into the activity only on
 * success, so a failed lookup leaves the earlier customer fields as they were.
 */
package requests;

import android.view.View;
import android.widget.Toast;

import com.v38s.MyRepActivity;

import java.io.IOException;
import java.text.DecimalFormat;

import app.ui.tasks.ActionRunnable;
import app.ui2.MainThreadTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Answer of the MyRep bill inquiry (api_wifi_inquiry.php). A failed call is reported by
 * ActionRunnable 28, an empty body by MainThreadTask 1 and an unreadable one by the ActionRunnable
 * default. A "success" answer leaves the bill total in invoiceTotal, shows it and shows the pay
 * button; any other answer shows its message. Inputs are enabled again in every case.
 */
public final class BillInquiryCallback implements Callback {
    public final MyRepActivity activity;
    /**
     * nomor and nama are stored on the activity only together with a successful total, so the
     * stored number, name and total always belong together.
     */
    public final String nomor;
    public final String nama;
    public final int kind;

    public BillInquiryCallback(MyRepActivity activity, String nomor, String nama, int kind) {
        this.activity = activity;
        this.nomor = nomor;
        this.nama = nama;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new ActionRunnable(28, this, e));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the body once, here off the UI thread; a missing body counts as empty.
        String body = response.body() != null ? response.body().string() : "";
        // Whitespace-only bodies are treated as empty too and never reach the JSON parser.
        if (body.trim().isEmpty()) {
            activity.runOnUiThread(new MainThreadTask(this, 1));
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                JSONObject json = new JSONObject(body);
                // optBoolean gives false when success is absent, so such answers take the message
                // branch.
                if (json.optBoolean("success")) {
                    JSONObject data = json.getJSONObject("data");
                    activity.customerNumber = nomor;
                    activity.customerName = nama;
                    // getInt throws when data or total is missing, which lands in the catch; a
                    // total of 150000 is shown with grouping, as 150,000 or 150.000 depending on
                    // the default locale's separator.
                    activity.invoiceTotal = data.getInt("total");
                    activity.totalText.setText("Total: Rp " + new DecimalFormat("#,###").format(activity.invoiceTotal));
                    activity.payButton.setVisibility(View.VISIBLE);
                    activity.resultLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, json.optString("message", "Tagihan tidak ditemukan"), Toast.LENGTH_LONG).show();
                }
                // Reached after either branch, so the inputs come back whether or not a bill was
                // found.
                activity.setInputsEnabled(true);
            } catch (Exception e) {
                // Inside the lambda, this is the enclosing BillInquiryCallback; task 29 is run
                // directly because the code is already on the UI thread.
                new ActionRunnable(29, this, e).run();
            }
        });
    }
}
