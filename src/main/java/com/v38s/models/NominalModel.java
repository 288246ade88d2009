/*
 * Pairs a fixed long nominal with a selection flag. Only the flag can change, through setSelected,
 * so one instance can be toggled in place.
 */
package com.v38s.models;

public class NominalModel {
    private long nominal;
    private boolean isSelected;

    public NominalModel(long nominal, boolean isSelected) {
        this.nominal = nominal;
        this.isSelected = isSelected;
    }

    public long getNominal() {
        return nominal;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
