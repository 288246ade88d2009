/*
 * Handles the referral screen's buttons: action 0 closes the screen and any other action shares
 * the referral code. Sharing builds a message with the code, an app deep link and a web
 * registration link, then opens the system chooser for a plain-text send.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.format.MessageFormatter;
import app.text.TextHelper;

import com.v38s.AjakTemanActivity;

public final class ReferralShareClickListener implements View.OnClickListener {
    public final int action;
    public final AjakTemanActivity activity;

    public ReferralShareClickListener(AjakTemanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AjakTemanActivity ajakTemanActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = AjakTemanActivity.DEFAULT_VALUE;
                ajakTemanActivity.finish();
                return;
            default:
                // The code must be non-null here, and an empty code blocks sharing with a toast
                // until a code has been loaded.
                if (!ajakTemanActivity.referralCode.isEmpty()) {
                    String kode = ajakTemanActivity.referralCode;
                    String linkHttps = TextHelper.join(com.v38s.api.BackendConfig.baseUrl() + "users/register.php?kode_referal=", kode);
                    // The message combines the code, the app's register deep link and the HTTPS
                    // registration link built above.
                    String pesan = TextHelper.wrap(MessageFormatter.concat(
                            "*Gabung di KoinKita pakai kode referral saya: ", kode,
                            "*\n*Klik link ini untuk langsung ke app: ", TextHelper.join("koinkita://register?ref=", kode),
                            "*\n*Atau buka di browser: "), linkHttps, "*");
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, pesan);
                    ajakTemanActivity.startActivity(Intent.createChooser(shareIntent, "Bagikan kode referral melalui"));
                } else {
                    Toast.makeText(ajakTemanActivity, "Referral code belum tersedia", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
