/*
 * Drives UbahDataActivity under Robolectric against the local test backend, with a seeded account
 * signed in before each test. Every test first waits for the asynchronous profile load to fill the
 * form. It then acts through the view bindings and reads the outcome from toasts, the activity's
 * finishing state, the next started intent and the server's live user object. The saving test
 * changes that live object, so it snapshots it first and writes the snapshot back in a finally
 * block. The refusal test only checks that nothing changed.
 */
package com.v38s;

import static com.v38s.TestBackend.nextStarted;
import static com.v38s.ProfileActivityTest.text;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job A2: edit profile, loaded from profile.php and saved with update_profile.php. */
@RunWith(RobolectricTestRunner.class)
public class UbahDataActivityTest {
    /**
     * Kept so the refusal test can remove the stored token and open a screen with no session.
     */
    private PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Dropping the cached singleton makes getInstance build a manager for this test's
        // application instead of reusing one from an earlier test.
        PrefManager.instance = null;
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        TestBackend.signIn("joko@example.com");
    }

    /**
     * Returns the user object held in the server's data, not a copy, so it shows changes made by
     * calls and writes to it change the server; throws if the account is absent.
     */
    private static JsonObject joko() {
        for (JsonElement e : TestBackend.start().data().getAsJsonArray("users")) {
            if ("joko@example.com".equals(e.getAsJsonObject().get("email").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("joko missing");
    }

    /**
     * The first name shows only after the profile answer is applied, so once it matches, the other
     * fields can be read straight away.
     */
    private static UbahDataActivity openLoaded() throws InterruptedException {
        UbahDataActivity edit = Robolectric.buildActivity(UbahDataActivity.class).setup().get();
        waitFor(() -> text(edit.viewBindings.firstNameInput).equals("Joko"));
        return edit;
    }

    @Test
    public void savedChangesAndPhotoReachTheProfile() throws Exception {
        JsonObject joko = joko();
        JsonObject before = joko.deepCopy();
        try {
            UbahDataActivity edit = openLoaded();
            assertEquals("Prasetyo", text(edit.viewBindings.lastNameInput));
            assertEquals("081200000006", text(edit.viewBindings.phoneInput));
            assertEquals("joko@example.com", text(edit.viewBindings.emailInput));
            assertEquals("Jl. Pemuda 6, Semarang", text(edit.viewBindings.addressInput));

            // Photo: image button -> dialog -> choose -> the gallery answers with a picture.
            edit.viewBindings.imageButton.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_pilih_gambar).performClick();
            // Robolectric records the started pick intent instead of launching a gallery, so the
            // test answers it a few lines below.
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            Uri picture = Uri.parse("content://media/external/images/media/7");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // Without these registered PNG bytes the content Uri would not open; eight by eight
            // pixels are enough for the screen to decode a bitmap.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
            assertTrue(edit.selectedBitmap != null);

            edit.viewBindings.lastNameInput.setText("Pratama");
            edit.viewBindings.addressInput.setText("Jl. Baru 9, Semarang");
            edit.viewBindings.saveButton.performClick();
            // Saving is asynchronous; waiting for the screen to finish keeps the toast, intent and
            // data checks after the server's answer.
            waitFor(edit::isFinishing);
            assertEquals("Profil berhasil diperbarui", ShadowToast.getTextOfLatestToast());
            Intent profileIntent = nextStarted();
            assertEquals(ProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
            assertEquals("Jl. Baru 9, Semarang", joko.get("alamat").getAsString());
            // The server gives a saved photo a .jpg file name, so this shows the picture was sent,
            // not only the text fields.
            assertTrue(joko.get("foto_fropile").getAsString().endsWith(".jpg"));

            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();
            // The name joins first and last name, so it can only match once the profile has loaded
            // the saved last name.
            waitFor(() -> text(profile.nameText).equals("Joko Pratama"));
            assertEquals("081200000006", text(profile.phoneText));
            // The new photo, fetched from the stand-in by Glide, replaces the placeholder shape.
            waitFor(() -> profile.avatarImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        } finally {
            // Writes every original field back onto the same object; being in a finally block, it
            // still runs when an assertion fails, leaving the seeded values for later tests.
            for (String key : before.keySet()) joko.add(key, before.get(key));
        }
    }

    @Test
    public void formChecksAndTheServersRefusalKeepTheScreen() throws Exception {
        UbahDataActivity edit = openLoaded();
        for (com.google.android.material.textfield.TextInputEditText input : new com.google.android.material.textfield.TextInputEditText[]{
                edit.viewBindings.firstNameInput, edit.viewBindings.lastNameInput, edit.viewBindings.phoneInput,
                edit.viewBindings.emailInput, edit.viewBindings.addressInput}) {
            // Whitespace counts as empty, so with all five fields blanked there is no change to
            // send.
            input.setText("  ");
        }
        edit.viewBindings.saveButton.performClick();
        // Read at once, without waiting, because this refusal comes straight from the click.
        assertEquals("Tidak ada data yang diubah", ShadowToast.getTextOfLatestToast());

        edit.viewBindings.passwordInput.setText("rahasia456");
        edit.viewBindings.confirmPasswordInput.setText("rahasia457");
        edit.viewBindings.saveButton.performClick();
        assertEquals("Password dan konfirmasi password tidak cocok", ShadowToast.getTextOfLatestToast());

        // The other fields are still blank, so the e-mail, already owned by another account, is
        // the only change and the server refuses it.
        edit.viewBindings.passwordInput.setText("");
        edit.viewBindings.emailInput.setText("budi@example.com");
        edit.viewBindings.saveButton.performClick();
        waitFor(() -> "Email sudah digunakan akun lain".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("joko@example.com", joko().get("email").getAsString());

        prefs.editor.remove("token").apply();
        // With the token removed, setup alone is enough for the screen to close itself and show
        // the login-again toast.
        UbahDataActivity noToken = Robolectric.buildActivity(UbahDataActivity.class).setup().get();
        assertTrue(noToken.isFinishing());
        assertEquals("Token tidak ditemukan. Silakan login ulang.", ShadowToast.getTextOfLatestToast());
    }
}
