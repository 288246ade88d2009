/*
 * Serializable holder of one card's type, number and balance, all Strings kept in public fields
 * that callers read and change directly.
 */
package com.v38s.models;

import java.io.Serializable;

public class CardData implements Serializable {
    public String cardType;
    public String cardNumber;
    public String balance;

    public CardData(String cardType, String cardNumber, String balance) {
        this.cardType = cardType;
        this.cardNumber = cardNumber;
        this.balance = balance;
    }
}
