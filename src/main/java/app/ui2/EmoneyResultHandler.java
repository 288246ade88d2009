/*
 * Handles the results of two screens launched from EmoneyActivity, with the constructor's type
 * choosing the branch. Type 1 reads a Promo from the returned intent. It stores its discount and
 * code on the activity and marks the promo field with an icon. Any other type treats the result as
 * a picked contact. It reads one phone number, rewrites an Indonesian country prefix to a leading
 * 0, puts it in numberField and reloads the products for it.
 */
package app.ui2;

import android.app.Activity;

import com.v38s.R;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.v38s.EmoneyActivity;
import com.v38s.models.Promo;

/**
 * Each instance serves one launcher, so the type given here has to match the kind of result that
 * launcher returns.
 */
public final class EmoneyResultHandler
implements ActivityResultCallback {
    /**
     * Picks the branch in onActivityResult: 1 means a promo result and every other value a contact
     * result.
     */
    public final int type;
    public final EmoneyActivity em;

    public EmoneyResultHandler(EmoneyActivity emoneyActivity,int type) {
        this.type=type;
        this.em =  emoneyActivity;

    }

    @Override
    public void onActivityResult(Object result) {

        // The default branch is listed first but only runs when type is not 1.
        switch (this.type) {

        default:

            int contactFlags=EmoneyActivity.DEFAULT_FLAGS;
            EmoneyActivity em = this.em;

            // The cast assumes the launcher delivers an ActivityResult; any other object throws
            // ClassCastException here.
            ActivityResult contactResult=(ActivityResult)result;
            // Only a RESULT_OK result with non-null data is read. Otherwise the cancel
            // toast shows.
            if (contactResult.getResultCode() == Activity.RESULT_OK && contactResult.getData() != null) {
                Intent data = contactResult.getData();
                Uri contactUri = data.getData();
                Cursor cursor = null;
                try {
                    // Only the "data1" column is requested, and only the first row is read.
                    cursor = em.getContentResolver().query(contactUri, new String[]{"data1"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // Normalize the +62 / 62 country prefix to a leading 0
                            String cleaned = phoneNumber.replaceAll("[^0-9+]", "");
                            if (cleaned.startsWith("+62")) {
                                cleaned = "0" + cleaned.substring(3);
                            } else if (cleaned.startsWith("62")) {
                                cleaned = "0" + cleaned.substring(2);
                            }
                            // The cursor goes to the end of the number, then loadProducts runs so
                            // the product list follows the new number. An empty number skips all
                            // three steps, and no toast is shown.
                            em.numberField.setText(cleaned);
                            em.numberField.setSelection(cleaned.length());
                            em.loadProducts();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(em, "Gagal mendapatkan nomor kontak.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                Toast.makeText(em, "Pemilihan kontak dibatalkan.", Toast.LENGTH_SHORT).show();
            }
            break;

        case 1:
            Intent promoIntent=null;

            int promoFlags = EmoneyActivity.DEFAULT_FLAGS;
            EmoneyActivity emoney = this.em;

            ActivityResult activityResult=(ActivityResult)result;
            // A cancelled result or one with no data leaves the promo state as it was, with no
            // toast, unlike the contact branch.
            if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                promoIntent= activityResult.getData();
                Promo promo = (Promo) promoIntent.getSerializableExtra("promo_selected");
                if (promo != null) {
                    emoney.promoDiscount = promo.getPotongan();
                    // The promo code is kept in promoCode and shown in promoField, while
                    // promoDiscount takes the discount.
                    emoney.promoCode = promo.getCode();
                    emoney.promoField.setText(emoney.promoCode);
                    Drawable drawable = ContextCompat.getDrawable(emoney, R.drawable.ic_promo_applied);
                    if (drawable != null) {
                        // Atur ukuran drawable agar pas di EditText
                        int sizeInDp = (int) (emoney.promoField.getLineHeight() * 0.8); // sesuaikan skala jika perlu
                        // The bounds are in pixels, because getLineHeight returns pixels. A 50 px
                        // line gives (int)(50 * 0.8) = 40 px. setCompoundDrawablesRelative draws
                        // with the bounds already on the drawable, so they must be set first.
                        drawable.setBounds(0, 0, sizeInDp, sizeInDp);

                        // Set drawable di sisi kanan EditText
                        emoney.promoField.setCompoundDrawablesRelative(null, null, drawable, null);

                    }


                }
            }
            break;



        }


    }
}
