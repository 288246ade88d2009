package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.util.TextHelper;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.v38s.PortraitCaptureActivity;
import com.v38s.QrisActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Kind 0 starts the QR scanner. Any other kind validates the entered amount and sends a balance
 * transfer.
 */
public final class QrisClickListener implements View.OnClickListener {
    public final int kind;
    public final QrisActivity activity;

    public QrisClickListener(QrisActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int i = QrisActivity.DEFAULT_TAB;
                QrisActivity act = this.activity;
                // Below, this method uses b for the extras, c for the accepted formats, d for the
                // capture class and a as the intent's source activity.
                P4.a_2 options = new P4.a_2(act);
                HashMap extras = options.b;

                extras.put("PROMPT_MESSAGE", "Arahkan kamera ke QRIS penerima");
                Boolean enabled = Boolean.TRUE;
                extras.put("BEEP_ENABLED", enabled);
                extras.put("SCAN_CAMERA_ID", 0);
                extras.put("SCAN_ORIENTATION_LOCKED", enabled);

                options.d = PortraitCaptureActivity.class;
                options.c = Arrays.asList(new String[]{"QR_CODE"});

                ActivityResultLauncher launcher = act.scanLauncher;
                // Falls back to CaptureActivity only when no capture class is set. It is set just
                // above, so this path always uses PortraitCaptureActivity.
                if (options.d == null) {
                    options.d = CaptureActivity.class;
                }

                // Build the scan intent from the collected options
                Class captureClass = options.d;
                Activity source = options.a;
                Intent intent = new Intent(source, captureClass);
                intent.setAction("com.google.zxing.client.android.SCAN");
                if (options.c != null) {
                    // Formats are joined with commas, e.g. ["QR_CODE", "EAN_13"] becomes
                    // "QR_CODE,EAN_13". Here the result is just "QR_CODE".
                    StringBuilder formats = new StringBuilder();
                    for (String format : (List<String>) options.c) {
                        if (formats.length() > 0) {
                            formats.append(',');
                        }
                        formats.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", formats.toString());
                }
                // With CLEAR_TOP, a scanner already in the task is brought forward with everything
                // above it closed, instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Each extra goes through its typed putExtra overload, so the scanner reads back
                // the same type, e.g. SCAN_CAMERA_ID stays an int. Any other type is sent as its
                // toString().
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                        continue;
                    }
                    if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                        continue;
                    }
                    if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                        continue;
                    }
                    if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                        continue;
                    }
                    if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                        continue;
                    }
                    if (value instanceof int[]) {
                        intent.putExtra(key, (int[]) value);
                        continue;
                    }
                    if (value instanceof long[]) {
                        intent.putExtra(key, (long[]) value);
                        continue;
                    }
                    if (value instanceof boolean[]) {
                        intent.putExtra(key, (boolean[]) value);
                        continue;
                    }
                    if (value instanceof double[]) {
                        intent.putExtra(key, (double[]) value);
                        continue;
                    }
                    if (value instanceof float[]) {
                        intent.putExtra(key, (float[]) value);
                        continue;
                    }
                    if (value instanceof String[]) {
                        intent.putExtra(key, (String[]) value);
                        continue;
                    }
                    intent.putExtra(key, value.toString());
                }

                launcher.launch(intent);
                return;
            }
            default: {
                String strNominal = TextHelper.textOf(activity.nominalInput);
                // A recipientId of 0 means no recipient has been scanned yet.
                if (activity.recipientId == 0) {
                    Toast.makeText(activity, "⚠️ Scan QR penerima terlebih dahulu", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (strNominal.isEmpty()) {
                    activity.nominalInput.setError("Nominal wajib diisi");
                    activity.nominalInput.requestFocus();
                    return;
                }

                double amount;
                try {
                    // Parsed as a double, so "50.5" and "1e3" are accepted. Non-numeric text sets
                    // a field error and stops here.
                    amount = Double.parseDouble(strNominal);
                } catch (NumberFormatException e) {
                    activity.nominalInput.setError("Nominal tidak valid");
                    return;
                }
                // Zero or negative amounts are rejected, and amounts above balance only show a
                // toast. A request is sent only when neither applies.
                if (amount <= 0) {
                    activity.nominalInput.setError("Nominal tidak valid");
                } else if (amount > activity.balance) {
                    Toast.makeText(activity, "❌ Saldo tidak cukup", Toast.LENGTH_LONG).show();
                } else {
                    // A double concatenates with a decimal point, so an amount of 15000 is sent as
                    // "15000.0".
                    String url = "https://backend.example/users/api/inti/transfer_saldo.php?token=" + activity.authToken + "&to_id=" + activity.recipientId + "&amount=" + amount;

                    // Success and error both go to ApiCallbackListener, told apart by kind 3 and
                    // kind 4.
                    ApiCallbackListener onSuccess = new ApiCallbackListener(activity, 3);
                    ApiCallbackListener onError = new ApiCallbackListener(activity, 4);

                    W0.h request = new W0.h(
                            0, url, onSuccess, onError);

                    request.m = new G4.a_2(10000);

                    a.a_2.A(activity).a(request);
                }
                return;
            }
        }
    }
}
