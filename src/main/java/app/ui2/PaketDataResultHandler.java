/*
 * Receives activity results for the data-package screen and also serves as its pull-to-refresh
 * listener. Action 1 reads the phone number of a picked contact and normalises it into the phone
 * field. Any other action applies a promo chosen on the promo screen: it stores the discount and
 * code on the activity and shows an icon in the promo field. Refresh ignores the action and
 * reloads the products.
 */
package app.ui2;

import android.app.Activity;

import com.v38s.R;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.PaketDataActivity;
import com.v38s.models.Promo;

public final class PaketDataResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int action;
    public final PaketDataActivity activity;

    public PaketDataResultHandler(PaketDataActivity paketDataActivity, int action) {
        this.action = action;
        this.activity = paketDataActivity;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        PaketDataActivity paketDataActivity = this.activity;
        ActivityResult activityResultData = (ActivityResult) activityResult;
        switch (this.action) {
            case 1:
                int i3 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.getClass();
                // Cancelled or empty results are ignored.
                if (activityResultData.getResultCode() == Activity.RESULT_OK && activityResultData.getData() != null) {
                    Cursor cursor = null;
                    try {
                        try {
                            // Only the number column is queried, using the URI carried by the
                            // picker's returned Intent.
                            cursor = paketDataActivity.getContentResolver().query(activityResultData.getData().getData(), new String[]{"data1"}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                // Spaces and dashes are removed and +62 becomes 0, e.g. "+62
                                // 812-3456" becomes "08123456".
                                String nomorHp = cursor.getString(0).replace(" ", "").replace("-", "").replace("+62", "0").trim();
                                paketDataActivity.phoneInput.setText(nomorHp);
                            }
                            // A null cursor returns early, because the close after the try would
                            // otherwise be called on null.
                            if (cursor == null) {
                                return;
                            }
                        } catch (Exception ex) {
                            Toast.makeText(paketDataActivity, "Gagal mengambil kontak!", Toast.LENGTH_SHORT).show();
                            if (cursor == null) {
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                    cursor.close();
                }
                return;
            default:
                int i4 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.getClass();
                if (activityResultData.getResultCode() == Activity.RESULT_OK && activityResultData.getData() != null) {
                    // The promo screen returns the chosen Promo as a serializable extra; a missing
                    // extra leaves the current promo unchanged.
                    Promo promo = (Promo) activityResultData.getData().getSerializableExtra("promo_selected");
                    if (promo != null) {
                        paketDataActivity.promoDiscount = promo.getPotongan();
                        paketDataActivity.promoCode = promo.getCode();
                        paketDataActivity.promoInput.setText(paketDataActivity.promoCode);
                        Drawable drawableAtasgnts = ContextCompat.getDrawable(paketDataActivity, R.drawable.ic_promo_applied);
                        if (drawableAtasgnts != null) {
                            // The applied icon is sized to 80% of a text line, e.g. a 50 px line
                            // height gives a 40 px square, and it is placed at the end side of the
                            // field.
                            int size = (int) (paketDataActivity.promoInput.getLineHeight() * 0.8);
                            drawableAtasgnts.setBounds(0, 0, size, size);
                            paketDataActivity.promoInput.setCompoundDrawablesRelative(null, null, drawableAtasgnts, null);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        int i2 = PaketDataActivity.DEFAULT_VALUE;
        this.activity.fetchProducts();
    }
}
