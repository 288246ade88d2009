/*
 * Robolectric tests for ProfileActivity backed by TestBackend. Each test resets the PrefManager
 * singleton, signs a user in, builds the screen, then checks what it shows and which screen each
 * tap starts. Started screens are taken one at a time through nextStarted. Saved preferences are
 * read back through the same PrefManager the activity uses, so setUp has to run before any screen
 * is built.
 */
package com.v38s;

import static com.v38s.TestBackend.nextStarted;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job A1: the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Clearing the singleton makes getInstance bind to this test's application; a PrefManager
        // left over from an earlier test would keep reading and writing that test's preferences.
        PrefManager.instance = null;
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        // Signing in here gives every test a session; the token test removes it again before it
        // builds the screen.
        TestBackend.signIn("budi@example.com");
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void profileShowsTheUserRowsOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile loads asynchronously, so waitFor drives the looper until the name appears
        // before any other field is read.
        waitFor(() -> text(profile.nameText).equals("Budi Santoso"));
        assertEquals("budi@example.com", text(profile.emailText));
        assertEquals("081200000001", text(profile.phoneText));
        // The expected balance is read from the backend's own record for user id 1, so the check
        // follows whatever saldo that record holds.
        for (com.google.gson.JsonElement user : TestBackend.start().data().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsInt() == 1) {
                long saldo = Math.round(user.getAsJsonObject().get("saldo").getAsDouble());
                // Example: with a locale that groups with commas, a saldo of 1250000 formats as
                // "Rp 1,250,000", and the replace turns it into "Rp 1.250.000", the dot-grouped
                // form the screen must show.
                assertEquals(String.format("Rp %,d", saldo).replace(",", "."), text(profile.balanceText));
            }
        }
        assertFalse(profile.swipeRefresh.isRefreshing());
        assertEquals("Versi: 1.222.42", text(profile.findViewById(R.id.versionTextView)));

        // Each pair is a row id and the activity that a tap on that row must start.
        Object[][] rows = {
                {R.id.editProfileRow, UbahDataActivity.class}, {R.id.pinRow, SetPinActivity.class},
                {R.id.shareRow, AjakTemanActivity.class}, {R.id.affiliateRow, com.v38s.activities.AffiliateProgramActivity.class},
                {R.id.termsRow, KebijakanPrivacyActivity.class}, {R.id.helpRow, PusatBantuanActivity.class},
                {R.id.historyRow, RiwayatActivity.class}, {R.id.bankRow, BankActivity.class},
                {R.id.biometricRow, BiometricActivity.class}};
        for (Object[] row : rows) {
            profile.findViewById((Integer) row[0]).performClick();
            // nextStarted consumes one started intent per tap, so each pass checks only the screen
            // its own row opened.
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }

        // Logout must do three things, and all three are checked: clear the token, open
        // MainActivity and finish the profile.
        profile.logoutRow.performClick();
        assertNull(prefs.getToken());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void biometricSwitchFollowsTheDeviceAndTheStoredChoice() {
        android.hardware.biometrics.BiometricManager framework =
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        // The shadow of the framework BiometricManager lets the test set what the device reports
        // before each screen is built.
        org.robolectric.shadows.ShadowBiometricManager sensor = org.robolectric.shadow.api.Shadow.extract(framework);
        // No usable sensor: the stored choice is forced off and the switch disabled.
        sensor.setCanAuthenticate(false);
        // The stored choice is set to true first, so a later false proves the screen overwrote it.
        prefs.editor.putBoolean("biometric_enabled", true).apply();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertFalse(profile.biometricSwitch.isEnabled());
        assertFalse(profile.biometricSwitch.isChecked());
        // The read defaults to true, so a missing key would also fail this assertion.
        assertFalse(prefs.prefs.getBoolean("biometric_enabled", true));
        assertEquals("Fitur biometrik tidak didukung atau belum diatur pada perangkat ini.", ShadowToast.getTextOfLatestToast());

        // A strong sensor: the stored choice shows, and switching off by touch stores it.
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
        prefs.editor.putBoolean("biometric_enabled", true).apply();
        // A second activity is needed because the first screen made its choice when it was built
        // and does not follow later sensor changes.
        ProfileActivity second = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(second.biometricSwitch.isEnabled());
        assertTrue(second.biometricSwitch.isChecked());
        // Pressing the switch before changing it makes the change look like a user touch, the kind
        // of change this test expects to be stored.
        second.biometricSwitch.setPressed(true);
        second.biometricSwitch.setChecked(false);
        assertFalse(prefs.prefs.getBoolean("biometric_enabled", true));
        assertEquals("Login biometrik dinonaktifkan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutATokenTheScreenGoesToTheMainScreen() {
        // Removing the token that setUp stored leaves no session, so the screen must redirect as
        // soon as it is created.
        prefs.editor.remove("token").apply();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // A null nameText shows the screen left before its views were bound.
        assertNull(profile.nameText);
    }
}
