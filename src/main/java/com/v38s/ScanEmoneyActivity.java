/*
 * Reads stored-value cards over NFC. While the activity is resumed, the adapter runs in reader
 * mode with an NfcReaderCallback that is given this activity. detectCardType identifies a card by
 * sending SELECT-by-AID commands in a fixed order. Each read method sends two commands, turns the
 * replies into a balance and a decimal card number, and posts a CardBalanceUpdater to the UI
 * thread. Checked IOExceptions are rethrown unchanged through sneakyThrow, so none of these
 * methods need a throws clause.
 */
package com.v38s;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.CardBalanceUpdater;
import app.ui2.NfcReaderCallback;

import java.io.IOException;
import java.math.BigInteger;

public class ScanEmoneyActivity extends AppCompatActivity {

    // Grup Konstanta - AID kartu yang didukung
    public static final byte[] mandiriAid = {};
    public static final byte[] bcaAid = {};
    public static final byte[] bniAid = {};
    public static final byte[] brizziAid = {};

    // Grup Variabel Instance Publik
    public NfcAdapter nfcAdapter;

    public TextView statusText;
    public TextView cardNumberText;
    public TextView balanceText;

    // Melempar exception checked tanpa perlu dideklarasikan
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates as it
        // is. The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(e)", which lets the compiler treat that branch as ending.
        throw (T) thrown;
    }

    /**
     * Reads only the first four bytes, as an unsigned big-endian number, and ignores the rest. For
     * example, the reply 00 01 86 A0 90 00 gives 0x000186A0 = 100000. A null reply or one shorter
     * than four bytes gives 0, so a bad reply cannot be told apart from a zero balance.
     */
    public static long bytesToLong(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return 0L;
        }

        byte[] fourBytes = new byte[4];
        System.arraycopy(bytes, 0, fourBytes, 0, 4);

        // Signum 1 makes the magnitude unsigned, so FF FF FF FF becomes 4294967295 rather than -1.
        // Four bytes always fit in a long, so longValue loses nothing.
        BigInteger bigInteger = new BigInteger(1, fourBytes);

        return bigInteger.longValue();
    }

    /**
     * Treats the first length bytes as one unsigned big-endian number and prints it in decimal.
     * Leading zero bytes vanish, so the digit count is not fixed: 00 01 02 with length 3 gives
     * "258". A null or too-short array gives "", and a length of 0 gives "0".
     */
    public static String bytesToDecimalString(byte[] bytes, int length) {
        if (bytes == null || bytes.length < length) {
            return "";
        }

        byte[] resultBytes = new byte[length];
        System.arraycopy(bytes, 0, resultBytes, 0, length);

        BigInteger bigInteger = new BigInteger(1, resultBytes);

        return bigInteger.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            sb.append(String.format("", b));
        }

        return sb.toString().trim();
    }

    /**
     * Sends an ISO 7816-4 SELECT by name: CLA 00, INS A4, P1 04 (select by DF name), P2 00 (first
     * or only occurrence), then Lc and the AID, with no Le byte. It returns true only for status
     * word 90 00. Each call also changes which application is selected on the card.
     */
    public static boolean selectAid(IsoDep isoDep, byte[] aidBytes) {
        // The cast keeps the low 8 bits, so the single Lc byte is correct only for AIDs of up to
        // 255 bytes.
        byte aidLength = (byte)aidBytes.length;

        // Header APDU SELECT berdasarkan AID: CLA INS P1 P2 Lc
        byte[] headerBytes = new byte[]{0x00, (byte)0xA4, 0x04, 0x00, aidLength};

        // The command is the 5-byte header followed by the AID. A 7-byte AID gives a 12-byte APDU
        // with Lc 07.
        byte[] commandApdu = new byte[headerBytes.length + aidBytes.length];
        System.arraycopy(headerBytes, 0, commandApdu, 0, headerBytes.length);
        System.arraycopy(aidBytes, 0, commandApdu, headerBytes.length, aidBytes.length);

        byte[] responseApdu;
        try {
            responseApdu = isoDep.transceive(commandApdu);
        } catch (IOException e) {
            Log.e("ScanEmoneyActivity", "Gagal periksa AID " + bytesToHex(aidBytes) + ": " + e.getMessage());

            // A lost tag or I/O error is logged and then rethrown. The exception ends
            // detectCardType as well, so the AIDs after this one are never tried.
            throw sneakyThrow(e);
        }

        // Periksa status code 90 00 (Sukses)
        boolean success = responseApdu != null &&
                responseApdu.length >= 2 &&
                responseApdu[responseApdu.length - 2] == (byte)0x90 &&
                responseApdu[responseApdu.length - 1] == (byte)0x00;

        // The status word is the last two bytes of the reply. The length check keeps a short reply
        // from indexing out of range. Any other status, such as 6A 82 (not found), makes the
        // method return false.
        if (success) {
            Log.d("ScanEmoneyActivity", "AID ditemukan: " + bytesToHex(aidBytes));
        }

        return success;
    }

    /**
     * Tries the AIDs in declared order, and the first one to answer 90 00 wins. It returns 1 to 4
     * matching that order, or 5 when none matched. These codes are not the same numbers the read
     * methods pass as the last argument to CardBalanceUpdater; for example, the BNI read passes 1,
     * while detection for that AID returns 3.
     */
    public static int detectCardType(IsoDep isoDep) {
        Log.d("ScanEmoneyActivity", "Mencoba mengidentifikasi kartu...");

        if (selectAid(isoDep, mandiriAid)) return 1;
        if (selectAid(isoDep, bcaAid)) return 2;
        if (selectAid(isoDep, bniAid)) return 3;
        if (selectAid(isoDep, brizziAid)) return 4;

        // Historical bytes are only logged to help diagnose unknown cards. Android returns null
        // here for tags that are not NfcA-based, hence the check.
        byte[] historicalBytes = isoDep.getHistoricalBytes();
        if (historicalBytes != null) {
            Log.d("ScanEmoneyActivity", "Kartu tidak dikenal. Historical Bytes: " + bytesToHex(historicalBytes));
        }

        return 5;
    }

    /**
     * The first reply is the balance and the second is an 8-byte card number. The catch rethrows
     * every Throwable unchanged, so its only effect is to let transceive's checked IOException
     * escape.
     */
    public final void readBniCard(IsoDep isoDep) {
        try {
            byte[] balanceBytes = isoDep.transceive(new byte[]{});
            byte[] cardNumberBytes = isoDep.transceive(new byte[]{});
            long balance = bytesToLong(balanceBytes);
            String cardNumber = bytesToDecimalString(cardNumberBytes, 8);
            // runOnUiThread posts the update to the main thread, or runs it at once if already
            // there, because views may only be changed on that thread.
            runOnUiThread(new CardBalanceUpdater(this, cardNumber, balance, 1));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same sequence as the BNI read: balance first, then an 8-byte card number, with updater code
     * 3.
     */
    public final void readBrizziCard(IsoDep isoDep) {
        try {
            byte[] balanceBytes = isoDep.transceive(new byte[]{});
            byte[] cardNumberBytes = isoDep.transceive(new byte[]{});
            long balance = bytesToLong(balanceBytes);
            String cardNumber = bytesToDecimalString(cardNumberBytes, 8);
            runOnUiThread(new CardBalanceUpdater(this, cardNumber, balance, 3));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The reply order is reversed here: the card number comes from the first reply and the balance
     * from the second.
     */
    public final void readBcaCard(IsoDep isoDep) {
        try {
            String cardNumber = bytesToDecimalString(isoDep.transceive(new byte[]{}), 8);
            long balance = bytesToLong(isoDep.transceive(new byte[]{}));
            runOnUiThread(new CardBalanceUpdater(this, cardNumber, balance, 0));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Balance first, then a card number taken from only 6 bytes. For example, 00 00 00 01 E2 40
     * gives "123456".
     */
    public final void readMandiriCard(IsoDep isoDep) {

        try {
            byte[] balanceBytes = isoDep.transceive(new byte[]{});
            byte[] cardNumberBytes = isoDep.transceive(new byte[]{});

            long balance = bytesToLong(balanceBytes);
            String cardNumber = bytesToDecimalString(cardNumberBytes, 6);

            runOnUiThread(new CardBalanceUpdater(this, cardNumber, balance, 2));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_emoney);

        this.statusText = this.findViewById(R.id.textView22);
        this.cardNumberText = this.findViewById(R.id.textView27);
        this.balanceText = this.findViewById(R.id.textView28);
        // The adapter is null on devices without NFC. finish() does not stop onCreate, which is
        // why onPause and onResume check for null again.
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (this.nfcAdapter == null) {
            Toast.makeText(this, "NFC tidak tersedia di perangkat ini.", Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.nfcAdapter != null) {
            this.nfcAdapter.disableReaderMode(this);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.nfcAdapter != null) {
            // Opening NFC settings does not stop the method, and reader mode is still requested.
            // When the user returns from settings, onResume runs again.
            if (!this.nfcAdapter.isEnabled()) {
                Toast.makeText(this, "NFC harus diaktifkan.", Toast.LENGTH_LONG).show();
                this.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }

            Bundle options = null;
            // NFC-A polling only. FLAG_READER_SKIP_NDEF_CHECK hands the tag over without an NDEF
            // read first, and null options keep the platform defaults. Reader mode is only allowed
            // while the activity is in the foreground, so it is paired with disableReaderMode in
            // onPause.
            this.nfcAdapter.enableReaderMode(this, new NfcReaderCallback(this), NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, options);
        }

    }
}
