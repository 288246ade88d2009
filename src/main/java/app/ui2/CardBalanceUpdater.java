package app.ui2;

import com.v38s.ScanEmoneyActivity;

import java.util.Locale;

/**
 * Writes to the activity's TextViews, so it must run on the UI thread.
 */
public final class CardBalanceUpdater implements Runnable {
    public final String cardNumber;
    public final ScanEmoneyActivity activity;
    public final long balance;
    public final int cardType;

    public CardBalanceUpdater(ScanEmoneyActivity activity, String cardNumber, long balance, int cardType) {
        this.cardType = cardType;
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.balance = balance;
    }

    @Override
    public final void run() {
        // Types 0, 1 and 2 select a named card brand; every other value, including negatives,
        // shows the default brand message.
        switch (this.cardType) {
            case 0:
                ScanEmoneyActivity mainActivity = this.activity;
                mainActivity.primaryText.setText("Kartu BCA Flazz berhasil dibaca!");
                mainActivity.secondaryText.setText("Nomor Kartu: " + this.cardNumber);
                // %,d groups digits with the device locale's separator, e.g. 150000 becomes
                // 150,000 or 150.000 depending on locale.
                mainActivity.tertiaryText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", Long.valueOf(this.balance)));
                return;
            case 1:
                ScanEmoneyActivity mainActivity2 = this.activity;
                mainActivity2.primaryText.setText("Kartu BNI TapCash berhasil dibaca!");
                mainActivity2.secondaryText.setText("Nomor Kartu: " + this.cardNumber);
                mainActivity2.tertiaryText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", Long.valueOf(this.balance)));
                return;
            case 2:
                ScanEmoneyActivity mainActivity3 = this.activity;
                mainActivity3.primaryText.setText("Kartu Mandiri e-money berhasil dibaca!");
                mainActivity3.secondaryText.setText("Nomor Kartu: " + this.cardNumber);
                mainActivity3.tertiaryText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", Long.valueOf(this.balance)));
                return;
            default:
                ScanEmoneyActivity mainActivity4 = this.activity;
                mainActivity4.primaryText.setText("Kartu BRIZZI berhasil dibaca!");
                mainActivity4.secondaryText.setText("Nomor Kartu: " + this.cardNumber);
                mainActivity4.tertiaryText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", Long.valueOf(this.balance)));
                return;
        }
    }
}
