package com.v38s.models;

import t4.b_2;

/**
 * Nothing here checks that minDeposit is at most maxDeposit. It also does not check that tenor is
 * positive.
 */
public class DepositoDetail {

    private int id;
    private int tenor;

    @b_2("min_deposit")
    private double minDeposit;

    @b_2("max_deposit")
    private double maxDeposit;

    @b_2("profit_percent")
    private double profitPercent;

    @b_2("is_active")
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

    /**
     * Reads false when the value was never set.
     */
    public boolean isActive() {
        return isActive;
    }
}
