/*
 * Maps each profile menu entry to an action, chosen by the index given at construction. Most
 * indexes open another screen. 6 clears the stored preferences and goes back to the main screen. 7
 * and 11 only show a toast. Any index outside 0 to 11 opens the promo screen.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.v38s.activities.AffiliateProgramActivity;
import com.v38s.AjakTemanActivity;
import com.v38s.DashboardActivity;
import com.v38s.KebijakanPrivacyActivity;
import com.v38s.ProfileActivity;
import com.v38s.PromoActivity;
import com.v38s.PusatBantuanActivity;
import com.v38s.QrisActivity;
import com.v38s.RiwayatActivity;
import com.v38s.SetPinActivity;
import com.v38s.UbahDataActivity;

public final class ProfileMenuListener
implements View.OnClickListener {
    /**
     * The menu index this listener was built for; it never changes, so each view needs its own
     * instance.
     */
    public final int type;
    public final ProfileActivity activity;

    public ProfileMenuListener(ProfileActivity profileActivity,int index) {
        this.type = index;
        this.activity = profileActivity;

    }

    @Override
    public final void onClick(View view) {

        int type = this.type;
        ProfileActivity activity = this.activity;

        // The numbering must match the indexes used when the listeners are created in
        // ProfileActivity. An index outside 0 to 11 falls to the promo screen.
        switch (type) {
case 0:

        int flagsEdit = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, UbahDataActivity.class));

        break;


case 1:

        int flagsPin = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, SetPinActivity.class));

        break;


case 2:


        int flagsInvite = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, AjakTemanActivity.class));

        break;


case 3:

        int flagsAffiliate = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, AffiliateProgramActivity.class));

        break;


case 4:

        int flagsPrivacy = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, KebijakanPrivacyActivity.class));

        break;


case 5:

        int flagsHelp = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, PusatBantuanActivity.class));

        break;


case 6:

            // Clearing removes every key written through this editor, including biometric_enabled
            // from ProfileBiometricCallback. It runs before navigateToMain, so the next screen
            // sees no saved data.
            activity.prefs.editor.clear().apply();
            Toast.makeText(activity, "Logout berhasil", Toast.LENGTH_SHORT).show();
            activity.navigateToMain();

        break;


case 7:

        int flagsDelete = ProfileActivity.DEFAULT_FLAGS;
        // This entry only shows a toast; no account data is changed.
        Toast.makeText(activity, "Hapus Akun", Toast.LENGTH_SHORT).show();

        break;


case 8:

        int flagsDashboard = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, DashboardActivity.class));

        break;


case 9:

        int flagsHistory = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, RiwayatActivity.class));

        break;


case 10:

        int flagsQris = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, QrisActivity.class));

        break;


case 11:

        int flagsProfile = ProfileActivity.DEFAULT_FLAGS;
        Toast.makeText(activity, "Sedang di halaman Profile", Toast.LENGTH_SHORT).show();

        break;


        // Last label in the switch, so no break is needed.
        default:
        int flagsPromo = ProfileActivity.DEFAULT_FLAGS;
        activity.startActivity(new Intent(activity, PromoActivity.class));




        }


    }
}
