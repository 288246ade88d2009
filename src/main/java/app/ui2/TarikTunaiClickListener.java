/*
 * Handles clicks on the cash withdrawal screen. Modes 0 to 3 put a preset amount of 50000, 100000,
 * 150000 or 200000 into the amount field and recompute the summary. Any other mode validates the
 * form and opens ProsesTari with the product code, product name, destination number and amount as
 * extras.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.text.TextHelper;

import com.v38s.ProsesTari;
import com.v38s.TarikTunaiActivity;

public final class TarikTunaiClickListener implements View.OnClickListener {
    public final int mode;
    public final TarikTunaiActivity activity;

    public TarikTunaiClickListener(TarikTunaiActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TarikTunaiActivity activity = this.activity;
                activity.nominalInput.setText("50000");
                // updateSummary is called after setText so the summary reflects the new preset
                // amount.
                activity.updateSummary();
                break;
            }
            case 1: {
                TarikTunaiActivity activity = this.activity;
                activity.nominalInput.setText("100000");
                activity.updateSummary();
                break;
            }
            case 2: {
                TarikTunaiActivity activity = this.activity;
                activity.nominalInput.setText("150000");
                activity.updateSummary();
                break;
            }
            case 3: {
                TarikTunaiActivity activity = this.activity;
                activity.nominalInput.setText("200000");
                activity.updateSummary();
                break;
            }
            default: {
                TarikTunaiActivity act = this.activity;
                String nomor = TextHelper.getText(act.destinationInput);
                String nominal = TextHelper.getText(act.nominalInput);
                // A destination needs at least 8 characters, which already rules out an empty one.
                // It is checked before the amount, so when both fields are bad only the
                // destination message shows.
                if (!nomor.isEmpty() && nomor.length() >= 8) {
                    if (nominal.isEmpty()) {
                        Toast.makeText(act, "Masukkan nominal", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(act, ProsesTari.class);
                        intent.putExtra("kode", act.productCode);
                        intent.putExtra("nama", act.productName);
                        intent.putExtra("nomor", nomor);
                        // The amount is passed as the raw text from the field. Only emptiness is
                        // checked here.
                        intent.putExtra("nominal", nominal);
                        act.startActivity(intent);
                    }
                } else {
                    Toast.makeText(act, "Masukkan nomor tujuan valid", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
