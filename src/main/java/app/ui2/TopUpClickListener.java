/*
 * Handles three kinds of top-up screen clicks by mode. Mode 0 closes the screen, and mode 1
 * validates the typed amount and starts the request on a new thread. Any other mode copies the
 * amount printed on a clicked preset into the input.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.v38s.TopUpActivity;

public final class TopUpClickListener implements View.OnClickListener {
    public final int mode;
    public final TopUpActivity activity;

    public TopUpClickListener(TopUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = mode;
        TopUpActivity activity = this.activity;
        switch (i) {
            case 0: {
                int initialValue = TopUpActivity.INITIAL_VALUE;
                activity.finish();
                break;
            }
            case 1: {
                TopUpActivity act = this.activity;
                // Non-digits are stripped, so a typed Rp50.000 becomes 50000 and passes the 20000
                // minimum.
                String digits = act.amountInput.getText().toString().replaceAll("[^\\d]", "");
                if (digits.isEmpty()) {
                    Toast.makeText(act, "Silakan masukkan nominal top up.", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        long l = Long.parseLong(digits);
                        if (l < 20000L) {
                            Toast.makeText(act, "Minimal top up Rp20.000.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The request blocks on the network, so it runs on its own thread
                            // rather than the UI thread.
                            new Thread(new TopUpRequestTask(act, l)).start();
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(act, "Nominal tidak valid.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                int initialValue = TopUpActivity.INITIAL_VALUE;
                activity.getClass();
                // The clicked view must be a TextView. Its digits go into the input, and the
                // cursor moves to the end.
                TextView btn = (TextView) v;
                String digits = btn.getText().toString().replaceAll("[^\\d]", "");
                activity.amountInput.setText(digits);
                activity.amountInput.setSelection(activity.amountInput.getText().length());
            }
        }
    }
}
