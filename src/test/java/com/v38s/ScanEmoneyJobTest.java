/*
 * Checks the NFC e-money balance screen using a shadow IsoDep whose transceive replays queued
 * answers and records every command. Each test opens the screen from the dashboard menu and sets
 * whether the reader is on before start and resume. It then dispatches a mock Tag to the adapter.
 * The screen's result is read from its three text views and compared with the expected card, error
 * or settings outcome. The static answer and sent lists are shared by every IsoDep, so setUp
 * empties them before each test.
 */
package com.v38s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * P8: the NFC card balance. The card is a scripted stand-in: the app's AIDs and card commands are
 * blanked, so the card answers the (empty) commands it is sent in order, and the test records them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanEmoneyJobTest.ScriptedCard.class)
public class ScanEmoneyJobTest {

    /** An ISO-DEP card that answers from a script; an empty script means the card was pulled away. */
    @Implements(IsoDep.class)
    public static class ScriptedCard extends ShadowIsoDep {
        /**
         * Answers are consumed front to back, one per transceive call.
         */
        static final Deque<byte[]> ANSWERS = new ArrayDeque<>();
        /**
         * Every command is recorded in send order, including one that then fails for lack of an
         * answer.
         */
        static final List<byte[]> SENT = new ArrayList<>();

        @Override
        @Implementation
        protected byte[] transceive(byte[] command) throws IOException {
            SENT.add(command);
            // An exhausted script throws IOException; the third case in the second test relies on
            // this after a single OK answer.
            if (ANSWERS.isEmpty()) throw new IOException("Tag was lost.");
            return ANSWERS.poll();
        }
    }

    /**
     * OK is queued where the screen must see a successful reply, NOT_FOUND where a select must be
     * refused.
     */
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] NOT_FOUND = {0x6A, (byte) 0x82};

    @Before
    public void setUp() {
        ScriptedCard.ANSWERS.clear();
        ScriptedCard.SENT.clear();
        // The test device has an NFC reader.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Signs in and taps the Dashboard's CEK EMONEY tile; the reader is switched on or off before the screen starts. */
    private static ScanEmoneyActivity open(boolean nfcOn) throws Exception {
        TestBackend.signIn("budi@example.com");
        // Only create runs here, so the adapter exists and its enabled state is set before start
        // and resume run.
        ActivityController<ScanEmoneyActivity> controller = TestBackend.openFromMenu("CEK EMONEY", ScanEmoneyActivity.class).create();
        shadowOf(controller.get().nfcAdapter).setEnabled(nfcOn);
        return controller.start().resume().get();
    }

    private static Tag tag(int... techs) {
        Bundle[] extras = new Bundle[techs.length];
        // Arrays.fill puts the same empty Bundle in every slot.
        Arrays.fill(extras, new Bundle());
        // createMockTag is not public API, so it is invoked by reflection with a fixed four-byte
        // id and the given tech list.
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[] {1, 2, 3, 4}),
                ClassParameter.from(int[].class, techs), ClassParameter.from(Bundle[].class, extras), ClassParameter.from(long.class, 0L));
    }

    /**
     * Passed in the tech list so the mock tag offers IsoDep; a tag built from any other entry, as
     * with 1 below, does not.
     */
    private static final int ISO_DEP = 3;

    private static String[] shown(ScanEmoneyActivity scan) {
        return new String[] {scan.statusText.getText().toString(), scan.cardNumberText.getText().toString(), scan.balanceText.getText().toString()};
    }

    @Test
    public void cardAnsweringTheFirstSelectIsReadAsMandiriWithNumberAndBalance() throws Exception {
        ScanEmoneyActivity scan = open(true);
        // With NFC enabled, resume leaves the adapter in reader mode, which is what lets
        // dispatchTagDiscovered reach the screen.
        assertTrue(shadowOf(scan.nfcAdapter).isInReaderMode());
        // Three answers are queued, one for the select and one for each of the two reads; the
        // expected texts fix what they must produce.
        ScriptedCard.ANSWERS.add(OK);
        ScriptedCard.ANSWERS.add(new byte[] {0x00, 0x01, (byte) 0x86, (byte) 0xA0, (byte) 0x90, 0x00});
        ScriptedCard.ANSWERS.add(new byte[] {0x00, 0x00, 0x00, 0x12, (byte) 0xD6, (byte) 0x87, (byte) 0x90, 0x00});

        shadowOf(scan.nfcAdapter).dispatchTagDiscovered(tag(ISO_DEP));

        assertArrayEquals(new String[] {"Kartu Mandiri e-money berhasil dibaca!", "Nomor Kartu: 1234567", "Saldo: Rp 100,000"}, shown(scan));
        // What the blanked constants leave: a SELECT of an empty AID, then empty read commands.
        assertArrayEquals(new byte[] {0x00, (byte) 0xA4, 0x04, 0x00, 0x00}, ScriptedCard.SENT.get(0));
        assertEquals(0, ScriptedCard.SENT.get(1).length);
        // Exactly three commands were sent, so the screen stops after the second read.
        assertEquals(3, ScriptedCard.SENT.size());
    }

    @Test
    public void tagWithoutIsoDepUnknownCardAndLostCardAreReported() throws Exception {
        ScanEmoneyActivity scan = open(true);
        // A tag whose tech list lacks IsoDep is rejected before any command is sent.
        shadowOf(scan.nfcAdapter).dispatchTagDiscovered(tag(1));
        assertEquals("Kartu tidak mendukung teknologi yang diperlukan.", shown(scan)[0]);

        // Every select in this script is refused, so the screen falls back to the unknown-card
        // texts with dashes for number and balance.
        ScriptedCard.ANSWERS.addAll(Arrays.asList(NOT_FOUND, NOT_FOUND, NOT_FOUND, NOT_FOUND));
        shadowOf(scan.nfcAdapter).dispatchTagDiscovered(tag(ISO_DEP));
        assertArrayEquals(new String[] {"Kartu e-Toll tidak dikenal.", "Nomor Kartu: -", "Saldo: -"}, shown(scan));

        // One OK answer and then an empty script: the next transceive throws, which shows as both
        // a status text and a toast.
        ScriptedCard.ANSWERS.add(OK);
        shadowOf(scan.nfcAdapter).dispatchTagDiscovered(tag(ISO_DEP));
        assertEquals("Kesalahan saat membaca kartu.", shown(scan)[0]);
        assertEquals("Gagal membaca kartu.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceWithoutNfcClosesAndNfcSwitchedOffOpensItsSettings() throws Exception {
        // With the reader off, the screen warns by toast and starts the NFC settings screen.
        ScanEmoneyActivity off = open(false);
        assertEquals("NFC harus diaktifkan.", ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(off).getNextStartedActivity().getAction());

        // Without NFC hardware the activity finishes during setup; it is built directly here
        // because it never gets past that check.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        ScanEmoneyActivity none = Robolectric.buildActivity(ScanEmoneyActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("NFC tidak tersedia di perangkat ini.", ShadowToast.getTextOfLatestToast());
    }
}
