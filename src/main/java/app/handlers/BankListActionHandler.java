/*
 * Holds the bank list activity, so the adapter can reach the screen that acts on a tapped bank.
 */
package app.handlers;

import com.v38s.BankListActivity;

/** The bank list adapter's context: the screen that opens the transfer form for a tapped bank. */
public final class BankListActionHandler {
    public final BankListActivity owner;

    public BankListActionHandler(BankListActivity owner) {
        this.owner = owner;
    }
}
