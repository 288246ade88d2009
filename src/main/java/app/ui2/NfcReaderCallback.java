/*
 * Handles tags found in NFC reader mode for ScanEmoneyActivity: opens an IsoDep connection, asks
 * the activity which e-money card type it is and hands the open connection to that card's read
 * method. A tag without IsoDep, an unknown card and an I/O failure each post a UiErrorRunnable of
 * a different type through runOnUiThread, because this callback does not run on the main thread.
 * The connection is closed in finally in every case, so the read methods must finish with it
 * before they return.
 */
package app.ui2;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

import com.v38s.ScanEmoneyActivity;

import java.io.IOException;

public final class NfcReaderCallback implements NfcAdapter.ReaderCallback {
    public final ScanEmoneyActivity activity;

    public NfcReaderCallback(ScanEmoneyActivity activity) {
        this.activity = activity;
    }

    @Override // android.nfc.NfcAdapter.ReaderCallback
    public final void onTagDiscovered(Tag tag) {
        if (tag == null) {
            return;
        }
        IsoDep isoDep = IsoDep.get(tag);
        ScanEmoneyActivity activity = this.activity;
        if (isoDep == null) {
            // Type 0 reports that the card lacks the needed technology.
            activity.runOnUiThread(new UiErrorRunnable(activity, 0));
            return;
        }
        try {
            isoDep.connect();
            // detectCardType is expected to return 1 to 5. Any other value throws
            // NullPointerException in the switch below; that is not an IOException, so it escapes
            // this method after finally closes the connection.
            int cardType = ScanEmoneyActivity.detectCardType(isoDep);
            String cardName;
            switch (cardType) {
                case 1:
                    cardName = "MANDIRI";
                    break;
                case 2:
                    cardName = "BCA";
                    break;
                case 3:
                    cardName = "BNI";
                    break;
                case 4:
                    cardName = "BRIZZI";
                    break;
                case 5:
                    cardName = "UNKNOWN";
                    break;
                default:
                    throw new NullPointerException();
            }
            Log.d("ScanEmoneyActivity", "Kartu terdeteksi: ".concat(cardName));
            // Dispatch on the card type's position among the known card types
            switch (cardType - 1) {
                case 0:
                    activity.readMandiriCard(isoDep);
                    break;
                case 1:
                    activity.readBcaCard(isoDep);
                    break;
                case 2:
                    activity.readBniCard(isoDep);
                    break;
                case 3:
                    activity.readBrizziCard(isoDep);
                    break;
                // Only 5 (UNKNOWN) gets here, since the first switch already rejected anything
                // outside 1 to 5; type 1 shows the unknown-card message.
                default:
                    activity.runOnUiThread(new UiErrorRunnable(activity, 1));
                    break;
            }
        } catch (IOException e) {
            Log.e("ScanEmoneyActivity", "Kesalahan komunikasi NFC: " + e.getMessage());
            activity.runOnUiThread(new UiErrorRunnable(activity, 2));
        } finally {
            try {
                // Checking isConnected first skips the close when connect itself failed.
                if (isoDep.isConnected()) {
                    isoDep.close();
                }
            } catch (IOException e) {
                Log.e("ScanEmoneyActivity", "Error closing IsoDep connection", e);
            }
        }
    }
}
