/*
 * Gson model for one deposito option. id and tenor map by field name and the other fields through
 * snake_case keys; none can be changed through the class after parsing.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class DepositoDetail {

    private int id;
    private int tenor;

    @SerializedName("min_deposit")
    private double minDeposit;

    @SerializedName("max_deposit")
    private double maxDeposit;

    @SerializedName("profit_percent")
    private double profitPercent;

    /**
     * Read through isActive(); a missing is_active key leaves it false.
     */
    @SerializedName("is_active")
    private boolean isActive;

    public int getId() {
        return id;
    }

    public int getTenor() {
        return tenor;
    }

    public double getMinDeposit() {
        return minDeposit;
    }

    public double getMaxDeposit() {
        return maxDeposit;
    }

    public double getProfitPercent() {
        return profitPercent;
    }

    public boolean isActive() {
        return isActive;
    }
}
