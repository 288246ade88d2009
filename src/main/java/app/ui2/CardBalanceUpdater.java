/*
 * A Runnable that writes the result of a card read into three text views of ScanEmoneyActivity: a
 * status line naming the card issuer, the card number and the balance. The caller's cardType
 * chooses only the status message; the number and balance lines are built the same way for every
 * type. It touches views, so it has to run on the UI thread, and the values it needs are captured
 * in final fields when it is built.
 */
package app.ui2;

import com.v38s.ScanEmoneyActivity;

import java.util.Locale;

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
        switch (this.cardType) {
            case 0:
                this.activity.statusText.setText("Kartu BCA Flazz berhasil dibaca!");
                this.activity.cardNumberText.setText("Nomor Kartu: " + this.cardNumber);
                // %,d groups thousands with the device locale's separator. For example, 1500000
                // shows as 1,500,000 in an English locale and as 1.500.000 in an Indonesian one.
                this.activity.balanceText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", this.balance));
                return;
            case 1:
                this.activity.statusText.setText("Kartu BNI TapCash berhasil dibaca!");
                this.activity.cardNumberText.setText("Nomor Kartu: " + this.cardNumber);
                this.activity.balanceText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", this.balance));
                return;
            case 2:
                this.activity.statusText.setText("Kartu Mandiri e-money berhasil dibaca!");
                this.activity.cardNumberText.setText("Nomor Kartu: " + this.cardNumber);
                this.activity.balanceText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", this.balance));
                return;
            // Any cardType other than 0, 1 or 2, negative values included, ends up with this last
            // issuer message.
            default:
                this.activity.statusText.setText("Kartu BRIZZI berhasil dibaca!");
                this.activity.cardNumberText.setText("Nomor Kartu: " + this.cardNumber);
                this.activity.balanceText.setText(String.format(Locale.getDefault(), "Saldo: Rp %,d", this.balance));
                return;
        }
    }
}
