/*
 * Handles the two navigation buttons on BankActivity: signature 0 goes back, and any other value
 * opens the withdrawal screen for the method picked earlier in the list. That method is
 * BankActivity.selectedMethod, which ActionClickListener sets when an active method is tapped.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.v38s.BankActivity;
import com.v38s.TarikTunaiActivity;

public final class BankNavigationListener implements View.OnClickListener {

    // Selects whether this listener goes back or opens the withdrawal screen.
    public final int signature;

    public final BankActivity activity;

    public BankNavigationListener(BankActivity bankActivity, int signature) {
        this.signature = signature;
        this.activity = bankActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.signature;
        BankActivity bankActivity = this.activity;
        switch (action) {
            case 0:
                int bankDefault = BankActivity.DEFAULT_VALUE;
                bankActivity.onBackPressed();
                return;
            default:
                // With no method chosen, nothing opens; otherwise the method's kode and nama go to
                // the withdrawal screen as extras.
                if (bankActivity.selectedMethod == null) {
                    Toast.makeText(bankActivity, "Pilih metode terlebih dahulu", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(bankActivity, TarikTunaiActivity.class);
                intent.putExtra("kode", bankActivity.selectedMethod.getKode());
                intent.putExtra("nama", bankActivity.selectedMethod.getNama());
                bankActivity.startActivity(intent);
                return;
        }
    }
}
