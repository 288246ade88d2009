/*
 * Gson target for the balance reply, with the balance read as a double.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of api_convert.php: status, message and the user's balance.
 */
public class SaldoResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * A primitive, so a reply without saldo leaves 0.0.
     */
    @SerializedName("saldo")
    private double saldo;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public double getSaldo() { return saldo; }
}
