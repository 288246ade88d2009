/*
 * Drives two transfer screens under Robolectric. A search filters the bank list, and tapping a row
 * starts the transfer form from the intent that row queued. The amount screen reached from the
 * menu is checked for presets, key-by-key typing, range validation and its notice dialog. Amounts
 * are entered through type, so the screens' input formatting reacts to single keystrokes as on a
 * device. PrefManager's singleton is cleared before each test so no preference stored by another
 * test is seen.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job M5: BankListActivity (search) -> PerbankanTrf, and the PerbankanActivity amount screen. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest {

    @Before
    public void setUp() {
        // Clearing the singleton makes the next PrefManager.getInstance build a fresh instance, so
        // tokens or settings written by an earlier test do not leak in.
        PrefManager.instance = null;
    }

    /** Types text key by key at the cursor, as a keyboard does. */
    private static void type(EditText input, String keys) {
        // Each character is inserted at the current selection end, so a text watcher on the field
        // runs once per key and the next key lands wherever that watcher left the cursor.
        for (char key : keys.toCharArray()) {
            input.getText().insert(input.getSelectionEnd(), String.valueOf(key));
        }
    }

    @Test
    public void searchedBankOpensTheTransferFormWithItsAmount() {
        BankListActivity list = Robolectric.buildActivity(BankListActivity.class).setup().get();
        assertNotNull(((Toolbar) list.findViewById(R.id.toolbar)).getNavigationIcon());
        // The unfiltered list holds 20 banks and the query narrows it to 3 without idling the
        // looper, so filtering takes effect as soon as the text is set.
        assertEquals(20, list.bankAdapter.getItemCount());
        list.searchInput.setText("BANK M");
        assertEquals(3, list.bankAdapter.getItemCount());
        list.searchInput.setText("mandiri");
        // Idling lets the RecyclerView lay out rows for the new filter; without it
        // findViewHolderForAdapterPosition could return no holder for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Bank Mandiri", ((TextView) row.itemView.findViewById(R.id.bank_name_text)).getText().toString());
        row.itemView.performClick();

        // The click only queues an intent, and the form is then built from that same intent so it
        // receives whatever extras the list put in it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PerbankanTrf trf = Robolectric.buildActivity(PerbankanTrf.class, next).setup().get();
        assertEquals("Transfer ke: Bank Mandiri", trf.transferToText.getText().toString());
        assertNotNull(((Toolbar) trf.findViewById(R.id.toolbar)).getNavigationIcon());
        trf.optionTwoButton.performClick();
        // The second preset fills the field already formatted, with dots as thousands separators.
        assertEquals("Rp 200.000", trf.amountInput.getText().toString());
        // The field is emptied first so the typed digits start from nothing; typed key by key,
        // 250000 ends up as Rp 250.000.
        trf.amountInput.setText("");
        type(trf.amountInput, "250000");
        assertEquals("Rp 250.000", trf.amountInput.getText().toString());
        // A valid amount only opens a notice dialog whose message mentions the bank transfer
        // feature.
        trf.submitButton.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(R.id.bank_transfer_message)).getText().toString().contains("fitur transfer bank"));
    }

    @Test
    public void amountScreenTakesPresetsAndTypedAmountsAndChecksTheRange() throws Exception {
        // Signing in through the test backend lets openFromMenu reach the amount screen.
        TestBackend.signIn("budi@example.com");
        PerbankanActivity screen = TestBackend.openFromMenu("Perbankan", PerbankanActivity.class).setup().get();
        // Paying with an empty field sets an error on the input and opens no dialog.
        screen.btnPay.performClick();
        assertEquals("Masukkan jumlah transfer", screen.amountInput.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // 50000 is formatted as typed but lies below the Rp 100.000 lower bound, so paying yields
        // the range error rather than a dialog.
        type(screen.amountInput, "50000");
        assertEquals("Rp 50.000", screen.amountInput.getText().toString());
        screen.btnPay.performClick();
        assertEquals("Jumlah harus antara Rp 100.000 - Rp 1.000.000", screen.amountInput.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Pasted text that is no number is left as it is and refused.
        screen.amountInput.setText("Rp 150.000 rupiah");
        assertEquals("Rp 150.000 rupiah", screen.amountInput.getText().toString());
        // The range error is cleared first so the next assertion proves that the unparseable text
        // set a new error.
        screen.amountInput.setError(null);
        screen.btnPay.performClick();
        assertEquals("Masukkan jumlah transfer", screen.amountInput.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The second preset child fills Rp 300.000, so this screen's presets differ from the
        // transfer form's.
        screen.presetContainer.getChildAt(1).performClick();
        assertEquals("Rp 300.000", screen.amountInput.getText().toString());
        screen.amountInput.setText("");
        type(screen.amountInput, "250000");
        assertEquals("Rp 250.000", screen.amountInput.getText().toString());
        // Only an amount inside the range opens the dialog; its message view is found by numeric
        // id and must mention the transfer feature.
        screen.btnPay.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(2131362783)).getText().toString().contains("fitur transfer bank"));
        ((Button) dialog.findViewById(2131361991)).performClick();
        assertTrue(!dialog.isShowing());
    }
}
