package com.google.android.material.datepicker;

/** Declares library internals for code that nothing in the app reaches: a Material date-picker piece. */
public class k_2 {
    public void k() { }
}
